/*
 * Shows the review status of a sign-up. By default it shows the waiting panel. When the launching
 * intent carries code "509", it shows the failure panel with a name text and an edit button, which
 * opens EditInfoActivity for the given user id. A successful edit closes this screen too.
 */
package com.jalriria.tiannong.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.R;

/**
 * @desc 注册审核
 */
public class RegisterAuditActivity extends BaseActivity {

    private static final int REQUEST_CODE = 1;

    @BindView(R.id.ll_audit)
    LinearLayout mLlAudit;
    @BindView(R.id.ll_fail)
    LinearLayout mLlFail;
    @BindView(R.id.tv_fail)
    TextView mTvFail;

    private String mUserId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register_audit;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        // A missing code and any code other than "509" both show the waiting panel; only "509"
        // reads the id and name extras.
        if(code == null){
            mLlAudit.setVisibility(View.VISIBLE);
            mLlFail.setVisibility(View.GONE);
        }else if(code.equals("509")){
            mUserId = intent.getStringExtra("id");
            String name = intent.getStringExtra("name");
            mLlAudit.setVisibility(View.GONE);
            mLlFail.setVisibility(View.VISIBLE);
            mTvFail.setText(name);
        }else {
            mLlAudit.setVisibility(View.VISIBLE);
            mLlFail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @OnClick(R.id.iv_back)
    void backClick(){
        finish();
    }

    @OnClick(R.id.tv_edit)
    void editClicked(){
        // mUserId is set only in the "509" branch, so edit does nothing while the waiting panel
        // shows.
        if(TextUtils.isEmpty(mUserId))
            return;
        Intent intent = new Intent(this, EditInfoActivity.class);
        intent.putExtra("id",mUserId);
        startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from EditInfoActivity closes this screen; cancelling the edit leaves it
        // open.
        if(requestCode == REQUEST_CODE){
            if(resultCode == RESULT_OK){
                finish();
            }
        }
    }

}
