/*
 * Centered consent popup that shows text with two tappable spans, for the user agreement and the
 * privacy policy, plus agree and refuse buttons. Agreeing stores the consent flag through
 * SPLifeUtils, starts MainActivity and finishes the host activity. Refusing opens a non-cancelable
 * confirm dialog, built once and reused. Its buttons either finish the activity or show this popup
 * again. Tapping a span opens the matching page in WebInfoActivity, chosen by the span's tag.
 */
package com.jalriria.tiannong.ui.main.pop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.customspan.CustomClickableSpan;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.base.dialog.DialogBuilder;
import com.base.util.UIUtil;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.util.SPLifeUtils;
import com.jalriria.tiannong.webview.WebInfoActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description: 用户协议
 */
public class UserAgreementPop extends BasePopupWindow implements View.OnClickListener, OnClickableSpanListener {

    /**
     * An Activity rather than a plain Context is required because both agree and "exit app" call
     * finish() on it.
     */
    private Activity mContext;

    private TextView mTvContent, mTvRefuse, mTvAgree;

    private DialogBuilder mDialog;

    public UserAgreementPop(Activity context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        mContext = context;

        mTvContent = findViewById(R.id.tv_content);
        mTvRefuse = findViewById(R.id.tv_refuse);
        mTvAgree = findViewById(R.id.tv_agree);
        mTvRefuse.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);

        // Each link span carries a tag: 0 for the user agreement and 1 for the privacy policy.
        // onClick(TextView, CustomClickableSpan) uses it to pick the page.
        SimplifySpanBuild stringBuild = new SimplifySpanBuild("我们依据最新的监管要求更新了");
        stringBuild.append(new SpecialTextUnit("《用户协议》", UIUtil.getColor(R.color.def_blue))
                .setClickableUnit(new SpecialClickableUnit(mTvContent, this).setTag(0)));
        stringBuild.append("和");
        stringBuild.append(new SpecialTextUnit("《隐私政策》", UIUtil.getColor(R.color.def_blue))
                .setClickableUnit(new SpecialClickableUnit(mTvContent, this).setTag(1)));
        stringBuild.append("（点击了解更新的详细内容），特向您说明如下：");
        mTvContent.setText(stringBuild.build());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_user_agreement);
    }

    @Override
    public void onClick(View v) {

        // The popup is dismissed before every branch, so refusing leaves only the dialog visible.
        // The "think again" button brings the popup back with showPopupWindow.
        dismiss();

        switch (v.getId()) {

            case R.id.tv_refuse://不同意

                // The dialog is built on the first refusal only and reused after that.
                // setCancelable(false) forces the user to pick one of its two buttons.
                if (mDialog == null) {
                    mDialog = DialogBuilder.create(mContext).setDialogType(false).setCancelable(false).setMessage("不同意用户协议，您将退出APP是否继续？？")
                            .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mContext.finish();
                                }
                            })
                            .setPositiveButton("我在想想", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showPopupWindow();
                                }
                            }, UIUtil.getColor(R.color.def_orange)).build();
                }
                mDialog.show();

                break;

            case R.id.tv_agree://同意

                // The consent flag is saved before MainActivity starts, and the host activity then
                // finishes so it is no longer on the back stack.
                SPLifeUtils.getInstance().setUserAgreement(true);
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                mContext.finish();

                break;

            default:

                break;
        }
    }

    @Override
    public void onClick(TextView mTextView, CustomClickableSpan mCustomClickableSpan) {
        // Tag 0 opens the agreement page, and any other tag opens the privacy policy page.
        int tag = (int) mCustomClickableSpan.getTag();
        WebInfoActivity.startActivity(mContext, tag == 0 ? "https://www.agri-shop.example/useragreement.html" : "https://www.agri-shop.example/privacypolicy.html");
    }
}
