/*
 * Hosts the profile-completion flow as fragments and picks the first fragment from the identity in
 * the UserInfoBean passed under the "name" extra. With no bean, or with an identity outside the
 * three known values, the user lands on identity selection.
 */
package com.jalriria.tiannong.ui.login.activity;

import com.base.activity.BaseActivity;
import com.base.bean.UserInfoBean;
import com.jalriria.tiannong.ui.login.fragment.ChooseIdentityFragment;
import com.jalriria.tiannong.ui.login.fragment.DaHuInfoFragment;
import com.jalriria.tiannong.ui.login.fragment.DealerInfoFragment;

public class AddInfoActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected int getFragmentContentId() {
        return super.getFragmentContentId();
    }

    @Override
    protected void init() {
        UserInfoBean mUserInfoBean = (UserInfoBean) getIntent().getSerializableExtra("name");
        if (mUserInfoBean == null) {
            startFragment(new ChooseIdentityFragment());
        } else {
            // identity is switched on as a String, so a non-null bean with a null identity throws
            // a NullPointerException here instead of reaching the default branch.
            switch (mUserInfoBean.identity) {
                case "idType1":
                    //经销商
                    startFragment(new DealerInfoFragment());
                    break;
                case "idType2":
                    // idType2 and idType3 share DaHuInfoFragment; the identity string is passed so
                    // the one fragment receives which of the two was chosen.
                    startFragment(DaHuInfoFragment.newInstance("idType2"));
                    break;
                case "idType3":
                    startFragment(DaHuInfoFragment.newInstance("idType3"));
                    break;
                default:
                    //身份选择
                    startFragment(new ChooseIdentityFragment());
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back presses go through popBackStack rather than
        // the activity's default back handling.
        popBackStack();
    }
}
