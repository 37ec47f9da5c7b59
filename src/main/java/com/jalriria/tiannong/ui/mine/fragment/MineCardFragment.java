/*
 * Lets the user pick a front and a back card picture, uploads each one, and saves the pair. init
 * preloads both sides from a JSON list kept in SPUtils. Tapping a side opens a one-photo album
 * under that side's request code; onActivityResult uploads the chosen path with the same code, and
 * uploadSuccess uses the returned code to store and show the uploaded URL on the matching side.
 * okClicked needs both URLs before sending them as one JSON parameter, and editSuccess pops the
 * fragment off the back stack.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.fragment.BaseLoadFragment;
import com.base.util.FastJsonUtils;
import com.base.util.GlideEngine;
import com.base.util.GlideUtils;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.contract.MineLicenseContract;
import com.jalriria.tiannong.ui.mine.presenter.MineLicensePresenter;
import com.jalriria.tiannong.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MineCardFragment extends BaseLoadFragment<MineLicensePresenter> implements MineLicenseContract.View {

    /**
     * Each request code names a side through the album pick, the upload and uploadSuccess, so the
     * two values must stay distinct.
     */
    private static final int REQUEST_CODE_FRONT = 1;
    private static final int REQUEST_CODE_BACK = 2;

    @BindView(R.id.iv_card_front)
    RoundCornerImageView mIvCardFront;
    @BindView(R.id.iv_card_back)
    RoundCornerImageView mIvCardBack;

    /**
     * Uploaded URLs for each side; both must be non-empty before okClicked sends them.
     */
    private String mFrontCardPic;
    private String mBackCardPic;

    @Override
    protected void init() {
        // The stored list is ordered front then back, so a one-entry list fills only the front.
        String cardPic = SPUtils.getInstance().getCardPics();
        if (!TextUtils.isEmpty(cardPic)) {
            List<String> list = FastJsonUtils.json2List(cardPic, String.class);
            if (UIUtil.isListNotEmpty(list)) {
                mFrontCardPic = list.get(0);
                GlideUtils.loadImage(mFrontCardPic, mIvCardFront);
                if (list.size() > 1) {
                    mBackCardPic = list.get(1);
                    GlideUtils.loadImage(mBackCardPic, mIvCardBack);
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_card;
    }

    @Override
    protected MineLicensePresenter createPresenter() {
        return new MineLicensePresenter();
    }

    @OnClick({R.id.iv_card_back, R.id.iv_card_front})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_card_back:
                selectPic(REQUEST_CODE_BACK);
                break;
            case R.id.iv_card_front:
                selectPic(REQUEST_CODE_FRONT);
                break;
        }
    }

    private void selectPic(int requestCode) {
        // Allows one photo, so onActivityResult can take the first result; the request code comes
        // back to onActivityResult to tell the sides apart.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.jalriria.tiannong.fileprovider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(requestCode);
    }

    @OnClick(R.id.tv_ok)
    void okClicked() {
        // Front is checked first, so with neither side chosen only the front message shows.
        if (TextUtils.isEmpty(mFrontCardPic)) {
            showErrorInfo("请选择身份证反面照");
            return;
        }
        if (TextUtils.isEmpty(mBackCardPic)) {
            showErrorInfo("请选择身份证正面照");
            return;
        }
        // Sends both URLs, front first, as one JSON parameter with picture type 1.
        mPresenter.userEditUpdate(UIUtil.getJsonParam(mFrontCardPic, mBackCardPic), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both sides unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        // Other request codes get nothing beyond the super call above.
        if (requestCode == REQUEST_CODE_FRONT || requestCode == REQUEST_CODE_BACK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Only the first photo's path is uploaded, and requestCode travels with it so
            // uploadSuccess knows which side it belongs to.
            if (UIUtil.isListNotEmpty(resultPhotos))
                mPresenter.uploadPicture(resultPhotos.get(0).path, requestCode, true);
        }
    }

    @Override
    public void uploadSuccess(int requestCode, String url) {
        // An empty url leaves the current picture for that side in place.
        // url is a JSON list; its first entry becomes the picture for the side named by
        // requestCode.
        List<String> pics = FastJsonUtils.json2List(url, String.class);
        if (!UIUtil.isListNotEmpty(pics)) {
            showErrorInfo("图片上传错误，请重新上传");
            return;
        }
        // An unmatched requestCode parses the URL list but changes neither side.
        switch (requestCode) {
            case REQUEST_CODE_FRONT:
                mFrontCardPic = pics.get(0);
                GlideUtils.loadImage(mFrontCardPic, mIvCardFront);
                break;
            case REQUEST_CODE_BACK:
                mBackCardPic = pics.get(0);
                GlideUtils.loadImage(mBackCardPic, mIvCardBack);
                break;
        }
    }

    @Override
    public void editSuccess() {
        mActivity.popBackStack();
    }
}
