/*
 * Collects feedback text and optional pictures and submits them through MineAdvicePresenter. With
 * no pictures, the text is posted directly. Otherwise the pictures are uploaded first, the
 * presenter calls back uploadSuccess with the picture string, and only then is the text posted
 * with it. submitSuccess shows thanks and closes the screen.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.base.util.picture.PictureUtils;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.contract.MineAdviceContract;
import com.jalriria.tiannong.ui.mine.presenter.MineAdvicePresenter;

import java.util.Map;

/**
 * 意见反馈
 */
public class MineAdviceActivity extends BaseLoadActivity<MineAdvicePresenter> implements MineAdviceContract.View {
    @BindView(R.id.et_content)
    EditText mEtContent;
    // 图片选择
    private PictureUtils mPictureUtils;

    @Override
    protected MineAdvicePresenter createPresenter() {
        return new MineAdvicePresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_advice;
    }

    @Override
    protected void init() {
        // Built once per screen; it gathers the chosen pictures for submitClick.
        mPictureUtils = new PictureUtils(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result, so picker results reach mPictureUtils.
        mPictureUtils.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_submit)
    void submitClick() {
        String content = UIUtil.getText(mEtContent);
        // Empty text stops the submit before any upload starts.
        if (TextUtils.isEmpty(content)) {
            showErrorInfo("请输入反馈内容");
            return;
        }
        Map<String, Object> p = HttpParamUtil.getParamDeftMap();
        p.put("content", content);
        if (mPictureUtils.getPicStringList().isEmpty()) {
            mPresenter.adviceAdd(p);
        } else {// 上传图片
            // The map p built above is not used on this path. uploadSuccess reads the text field
            // again, so whatever it holds when the upload finishes is what gets sent.
            mPresenter.uploadPicture(mPictureUtils.getPicStringList(), true);
        }
    }

    /**
     * 图片上传成功，提交反馈
     *
     * @param picture
     */
    @Override
    public void uploadSuccess(String picture) {
        // Builds a fresh parameter map with the current text and the picture string from the
        // upload.
        Map<String, Object> p = HttpParamUtil.getParamDeftMap();
        p.put("content", UIUtil.getText(mEtContent));
        p.put("pictures", picture);
        mPresenter.adviceAdd(p);
    }

    @Override
    public void submitSuccess() {
        // The screen closes right after the thanks message.
        showErrorInfo("感谢您对我们提交的宝贵建议！");
        finish();
    }
}
