package com.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.base.BaseApp;
import com.base.R;
import com.base.adapter.BaseLoadAdapter;
import com.base.api.http.HttpUrl;
import com.base.bean.EventBean;
import com.base.contract.ListDataView;
import com.base.dialog.DialogBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * UI helpers shared by the screens: resources, list paging, roles, input fields and the logout
 * prompt.
 */
public class UIUtil {

    /**
     * Identity codes (SPUtils.getIdentity()): idType1 dealer, idType2 e-commerce rep, idType3
     * co-op / big farmer are buyers; idType4 area manager (片区经理), idType5 regional manager
     * (大区经理), idType6 and idType7 the sales ranks above them are sellers.
     */
    private static final String IDENTITY_DEALER = "idType1";
    private static final String IDENTITY_NE = "idType2";
    private static final String IDENTITY_DH = "idType3";
    private static final String IDENTITY_SELL4 = "idType4";
    private static final String IDENTITY_SELL5 = "idType5";
    private static final String IDENTITY_SELL6 = "idType6";
    private static final String IDENTITY_SELL7 = "idType7";

    /**
     * Money text: digits with at most two decimals.
     */
    private static final Pattern MONEY_PATTERN = Pattern.compile("^\\d*(\\.\\d{0,2})?$");

    private static final String LOGIN_ACTIVITY = "com.jalriria.tiannong.ui.login.activity.LoginActivity";
    private static final String WX_PACKAGE = "com.tencent.mm";

    /**
     * The logout prompt on screen, so that several failing requests show it only once.
     */
    private static DialogBuilder sLogoutDialog;

    /**
     * The field's text without surrounding blanks; "" for a null view.
     */
    public static String getText(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString().trim();
    }

    public static int getColor(int res) {
        return ContextCompat.getColor(BaseApp.sContext, res);
    }

    /**
     * The drawable as it is (no bounds set; ViewUtil.getDrawable sets them).
     */
    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(BaseApp.sContext, res);
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Hands one page of a paged list to its screen. Page 1 replaces the list, and an empty or null
     * page 1 shows the empty state; later pages are appended. A page of PAGE_SIZE rows leaves
     * load-more open.
     */
    @SuppressWarnings("unchecked")
    public static void setListLoad(ListDataView view, int page, List list) {
        if (view == null) {
            return;
        }
        if (page <= 1) {
            if (isListNotEmpty(list)) {
                view.hideErrorLayout();
                view.refresh(list, list.size() >= ConstantValue.PAGE_SIZE);
            } else {
                view.showError(ViewUtil.getResources().getString(R.string.ui_no_data_found), BaseLoadAdapter.VIEW_STATE_EMPTY);
            }
        } else {
            view.loadMore(list == null ? new ArrayList() : list, -1);
        }
    }

    /**
     * The same for a list that lives directly in an adapter (a popup's list).
     */
    public static void setListLoad(BaseLoadAdapter adapter, int page, List list) {
        if (adapter == null) {
            return;
        }
        if (page <= 1) {
            if (isListNotEmpty(list)) {
                adapter.refresh(list, list.size() >= ConstantValue.PAGE_SIZE);
            } else {
                adapter.isUseEmpty(true);
                adapter.refresh(new ArrayList(), false);
                adapter.showEmptyView();
            }
        } else {
            adapter.loadMore(list == null ? new ArrayList() : list);
        }
    }

    /**
     * Ends the loading state of a screen whose list shows only headers (home, cart, goods detail):
     * no empty or error view, no rows, no load-more.
     */
    @SuppressWarnings("unchecked")
    public static void setListLoadAdapter(ListDataView view) {
        if (view == null) {
            return;
        }
        view.hideErrorLayout();
        view.refresh(new ArrayList(), false);
    }

    private static String getIdentity() {
        String identity = SPUtils.getInstance().getIdentity();
        return identity == null ? "" : identity;
    }

    /**
     * Seller (sales staff, idType4 to idType7).
     */
    public static boolean isSell() {
        String identity = getIdentity();
        return IDENTITY_SELL4.equals(identity) || IDENTITY_SELL5.equals(identity)
                || IDENTITY_SELL6.equals(identity) || IDENTITY_SELL7.equals(identity);
    }

    /**
     * Buyer (idType1 to idType3). Logged out reads as idType1.
     */
    public static boolean isCommon() {
        String identity = getIdentity();
        return IDENTITY_DEALER.equals(identity) || IDENTITY_NE.equals(identity) || IDENTITY_DH.equals(identity);
    }

    /**
     * Sellers who place orders for clients and act on order rows: area and regional managers.
     */
    public static boolean isOrderSell() {
        String identity = getIdentity();
        return IDENTITY_SELL4.equals(identity) || IDENTITY_SELL5.equals(identity);
    }

    /**
     * Sellers who see orders of their whole team, and so the salesperson of each order: every
     * seller above the area manager.
     */
    public static boolean isShowSell() {
        return isSell() && !IDENTITY_SELL4.equals(getIdentity());
    }

    /**
     * The seller who reviews new clients: the regional manager.
     */
    public static boolean isClientSell() {
        return IDENTITY_SELL5.equals(getIdentity());
    }

    public static void setViewVisible(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setViewGone(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches a button off (dimmed, not clickable) while its request runs, and back on.
     */
    public static void setAlphaAllView(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        view.setClickable(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Lets the field take only an amount with at most two decimals.
     */
    public static void setEditMoney(EditText editText) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                return MONEY_PATTERN.matcher(result).matches() ? null : "";
            }
        });
    }

    /**
     * Drops emoji (and other pictographs) from what is typed or pasted into the field.
     */
    public static void setEditEmoji(EditText editText) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder builder = new StringBuilder();
                boolean changed = false;
                int i = start;
                while (i < end) {
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    if (isEmoji(codePoint)) {
                        changed = true;
                    } else {
                        builder.appendCodePoint(codePoint);
                    }
                    i += count;
                }
                return changed ? builder.toString() : null;
            }
        });
    }

    private static boolean isEmoji(int codePoint) {
        return Character.isSupplementaryCodePoint(codePoint)
                || Character.getType(codePoint) == Character.OTHER_SYMBOL
                || codePoint == 0x200D || (codePoint >= 0xFE00 && codePoint <= 0xFE0F);
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        if (editText == null) {
            return;
        }
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    /**
     * Makes the field read-only (false) or editable again (true); its text stays readable.
     */
    public static void setEditTextInputEnabled(EditText editText, boolean enabled) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        editText.setCursorVisible(enabled);
        if (!enabled) {
            editText.clearFocus();
        }
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callMobile(Context context, String mobile) {
        if (context == null || TextUtils.isEmpty(mobile)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * An 11-digit mobile number with its middle four digits masked, e.g. 138****5678. Other text is
     * returned as it is.
     */
    public static String formatMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        if (mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static boolean isWxInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Ten distinct slice colours; callers take index i % 10.
     */
    public static List<Integer> getPieChartColors() {
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#FF7A00"));
        colors.add(Color.parseColor("#1E88E5"));
        colors.add(Color.parseColor("#43A047"));
        colors.add(Color.parseColor("#E53935"));
        colors.add(Color.parseColor("#8E24AA"));
        colors.add(Color.parseColor("#FDD835"));
        colors.add(Color.parseColor("#00ACC1"));
        colors.add(Color.parseColor("#6D4C41"));
        colors.add(Color.parseColor("#D81B60"));
        colors.add(Color.parseColor("#546E7A"));
        return colors;
    }

    /**
     * Transfer types: 0 deposit, 1 guarantee repayment, 2 both; withAll puts "全部" (-1) first.
     */
    public static List<DepositTypeBean> getDepositTypeList(boolean withAll) {
        List<DepositTypeBean> list = new ArrayList<>();
        if (withAll) {
            list.add(new DepositTypeBean("-1", "全部"));
        }
        list.add(new DepositTypeBean("0", "打账存款"));
        list.add(new DepositTypeBean("1", "还担保款"));
        list.add(new DepositTypeBean("2", "打账存款及还担保款"));
        return list;
    }

    /**
     * The picture URLs as a JSON array, empty ones left out: ["front","back"].
     */
    public static String getJsonParam(String... urls) {
        List<String> list = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    list.add(url);
                }
            }
        }
        return JSON.toJSONString(list);
    }

    /**
     * A page of the forecast host: the host the config gave (BASE_SET_PIC_URL while none is stored)
     * + path (which ends in '?') + the season token and the user's phone, so the page knows who asks.
     */
    public static String getUrl(String path) {
        SPUtils sp = SPUtils.getInstance();
        return (TextUtils.isEmpty(sp.getTestUrl()) ? HttpUrl.BASE_SET_PIC_URL : sp.getTestUrl()) + path
                + "token=" + encode(sp.getSETToken())
                + "&phone=" + encode(sp.getUserPhone());
    }

    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    /**
     * The app's versionCode, sent to the server in the "version" header.
     */
    public static int getServiceVersionCode() {
        return PackageUtils.getVersionCode(BaseApp.sContext);
    }

    /**
     * The session is no longer valid (401/506). The stored login is cleared at once; the prompt
     * shows msg, and its button sends MainActivity EventBean(1) (close the other screens, rebuild
     * the tabs logged out) and opens the login screen.
     */
    public static void showLogoutDialog(String msg) {
        SPUtils.getInstance().clearAll();
        if (sLogoutDialog != null && sLogoutDialog.isShowing()) {
            return;
        }
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null) {
            EventBus.getDefault().post(new EventBean(1));
            return;
        }
        sLogoutDialog = DialogBuilder.create(activity)
                .setDialogType(true)
                .setCancelable(false)
                .setMessage(TextUtils.isEmpty(msg) ? "登录已过期，请重新登录..." : msg)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    sLogoutDialog = null;
                    EventBus.getDefault().post(new EventBean(1));
                    // The event may have finished the prompt's activity; start from what is left.
                    Activity current = AppManager.getAppManager().currentActivity();
                    startLogin(current != null ? current : BaseApp.sContext);
                }, getColor(R.color.def_orange))
                .build();
        sLogoutDialog.show();
    }

    /**
     * Opens the login screen, found by name as com.base does not know the app's classes, unless
     * one is open already.
     */
    private static void startLogin(Context context) {
        try {
            Class<?> login = Class.forName(LOGIN_ACTIVITY);
            if (AppManager.getAppManager().isActivityExist(login)) {
                return;
            }
            Intent intent = new Intent(context, login);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
