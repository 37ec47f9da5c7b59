/*
 * Loads the bundled province, city and district JSON once in the constructor and feeds it, one
 * level at a time, to a three-level Selector shown in a BottomDialog. The selector asks for a
 * level through provideData, which records the index chosen one level up and answers with getData.
 * When the selector reports a selection, the dialog is dismissed and the items go to whichever
 * listener the latest showCityDialog call set. The selector and dialog are built on first use and
 * reused on later calls.
 */
package com.jalriria.tiannong.view.city;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import com.base.util.FastJsonUtils;
import com.jalriria.tiannong.view.city.bean.CityBean;
import com.jalriria.tiannong.view.city.bean.DistrictBean;
import com.jalriria.tiannong.view.city.bean.ProvenceBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择工具类
 */
public class CityUtil {

    private Context context;
    /**
     * At most one of these two listeners is set at a time, because each showCityDialog overload
     * sets its own and clears the other. The shared selection callback reads them only when it
     * fires.
     */
    private CitySelectedListener mListener;
    private CitySelectedViewListener mViewListener;
    /**
     * This is the view given to the second overload, handed back unchanged to
     * CitySelectedViewListener.
     */
    private View mView;
    /**
     * Parsed tree: each ProvenceBean holds a cityList of CityBean, and each CityBean holds a
     * cityList of DistrictBean.
     */
    private List<ProvenceBean> mProvenceList;
    /**
     * provideData writes these positions and getData reads them. Both start at 0, so a district
     * request made before any province or city request reads the first city of the first province.
     */
    private int mProvencePosition;
    private int mCityPosition;
    /**
     * The selector and dialog are created once, and their anonymous callbacks stay bound to this
     * instance; only the listener fields they read change between calls.
     */
    private Selector mSelector;
    private BottomDialog mBottomDialog;

    public CityUtil(Context context) {
        this.context = context;
        // getJson returns an empty string if the asset cannot be opened or read.
        String json = getJson(context, "china_city_data.json");
        mProvenceList = FastJsonUtils.json2List(json, ProvenceBean.class);
    }

    public void showCityDialog(CitySelectedListener listener) {
        mListener = listener;
        mViewListener = null;
        // The callbacks registered here serve both overloads, since they only read fields and do
        // not capture the listener argument.
        if (mSelector == null) {
            mSelector = new Selector(context, 3);
            mSelector.setDataProvider(new DataProvider() {
                @Override
                public void provideData(int currIndex, int tabIndex, DataReceiver receiver) {
                    // currIndex is the level being requested; tabIndex is stored as the position
                    // chosen one level up before getData runs. For example, requesting level 1
                    // with tabIndex 5 lists the cities of mProvenceList.get(5), while a level 0
                    // request leaves both positions untouched.
                    if (currIndex == 1) {
                        //第一级
                        mProvencePosition = tabIndex;
                    } else if (currIndex == 2) {
                        //第二级
                        mCityPosition = tabIndex;
                    }
                    receiver.send(getData(currIndex));
                }
            });
            mSelector.setSelectedListener(new SelectedListener() {
                @Override
                public void onAddressSelected(ArrayList<ISelectAble> selectedItem) {
                    // The dialog is dismissed before either listener runs, so a listener may
                    // reopen it with another showCityDialog call.
                    mBottomDialog.dismiss();
                    if (mListener != null) {
                        mListener.onAddressCitySelected(selectedItem);
                    }
                    if (mViewListener != null) {
                        mViewListener.onAddressCitySelected(selectedItem, mView);
                    }
                }
            });

        }
        // The dialog is initialised with the selector only once; later calls just show it again.
        if (mBottomDialog == null) {
            mBottomDialog = new BottomDialog(context);
            mBottomDialog.init(context, mSelector);
        }
        mBottomDialog.show();
    }

    public void showCityDialog(CitySelectedViewListener listener, View view) {
        mViewListener = listener;
        mView = view;
        // Clearing the plain listener means only the view-aware callback fires for selections made
        // from this call.
        mListener = null;
        // If the other overload ran first, this block is skipped and its identical callbacks are
        // reused.
        if (mSelector == null) {
            mSelector = new Selector(context, 3);
            mSelector.setDataProvider(new DataProvider() {
                @Override
                public void provideData(int currIndex, int tabIndex, DataReceiver receiver) {
                    if (currIndex == 1) {
                        //第一级
                        mProvencePosition = tabIndex;
                    } else if (currIndex == 2) {
                        //第二级
                        mCityPosition = tabIndex;
                    }
                    receiver.send(getData(currIndex));
                }
            });
            mSelector.setSelectedListener(new SelectedListener() {
                @Override
                public void onAddressSelected(ArrayList<ISelectAble> selectedItem) {
                    mBottomDialog.dismiss();
                    if (mListener != null) {
                        mListener.onAddressCitySelected(selectedItem);
                    }
                    if (mViewListener != null) {
                        mViewListener.onAddressCitySelected(selectedItem, mView);
                    }
                }
            });

        }
        if (mBottomDialog == null) {
            mBottomDialog = new BottomDialog(context);
            mBottomDialog.init(context, mSelector);
        }
        mBottomDialog.show();
    }

    /**
     * Wraps the entries of level currIndex (0 province, 1 city, 2 district) as ISelectAble items;
     * any other level yields an empty list.
     */
    private List<ISelectAble> getData(int currIndex) {
        List<ISelectAble> list = new ArrayList<>();
        switch (currIndex) {
            case 0:
                //地点
                for (int i = 0; i < mProvenceList.size(); i++) {
                    // A per-iteration copy is needed because the anonymous class can capture only
                    // effectively final locals; each item reads its name and id from the bean when
                    // asked.
                    int finalI = i;
                    list.add(new ISelectAble() {
                        @Override
                        public String getName() {
                            return mProvenceList.get(finalI).name;
                        }

                        @Override
                        public int getId() {
                            return mProvenceList.get(finalI).id;
                        }

                        @Override
                        public Object getArg() {
                            // getArg returns the item itself, not the underlying bean.
                            return this;
                        }
                    });
                }
                break;
            case 1:
                //城市
                List<CityBean> cityList = mProvenceList.get(mProvencePosition).cityList;
                for (int i = 0; i < cityList.size(); i++) {
                    int finalI1 = i;
                    list.add(new ISelectAble() {
                        @Override
                        public String getName() {
                            return cityList.get(finalI1).name;
                        }

                        @Override
                        public int getId() {
                            return cityList.get(finalI1).id;
                        }

                        @Override
                        public Object getArg() {
                            return this;
                        }
                    });
                }
                break;
            case 2:
                //区县
                List<DistrictBean> districtList = mProvenceList.get(mProvencePosition).cityList.get(mCityPosition).cityList;
                for (int i = 0; i < districtList.size(); i++) {
                    int finalI2 = i;
                    list.add(new ISelectAble() {
                        @Override
                        public String getName() {
                            return districtList.get(finalI2).name;
                        }

                        @Override
                        public int getId() {
                            return districtList.get(finalI2).id;
                        }

                        @Override
                        public Object getArg() {
                            return this;
                        }
                    });
                }
                break;
        }
        return list;
    }

    /**
     * Reads a whole asset file as UTF-8 text and returns an empty string if opening or reading
     * throws.
     */
    public static String getJson(Context context, String fileName) {
        try {
            AssetManager assetManager = context.getAssets();
            InputStream stream;
            String json;
            try {
                stream = assetManager.open(fileName);
                // The buffer is sized from available() and filled with a single read call.
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                json = new String(buffer, "utf-8");
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            // A failure to close the stream is only logged; the text already read is still
            // returned.
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This callback receives the selected items only.
     */
    public interface CitySelectedListener {
        void onAddressCitySelected(ArrayList<ISelectAble> list);
    }

    /**
     * This callback receives the selected items together with the view passed to showCityDialog.
     */
    public interface CitySelectedViewListener {
        void onAddressCitySelected(ArrayList<ISelectAble> list, View view);
    }

}
