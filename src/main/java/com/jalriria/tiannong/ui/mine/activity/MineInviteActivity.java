package com.jalriria.tiannong.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseActivity;
import com.base.bean.UserInfoBean;
import com.base.util.SPUtils;
import com.base.util.ViewUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalriria.tiannong.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请好友: the seller's invite code as text and as a QR code. The QR holds the bare code, which
 * the register screen's scanner puts into its invite field.
 */
public class MineInviteActivity extends BaseActivity {

    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.iv_code)
    ImageView mIvCode;

    private String mInviteCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_invite;
    }

    @Override
    protected void init() {
        UserInfoBean userInfo = SPUtils.getInstance().getUserInfo();
        // Null only when no user is saved; the entry is shown to logged-in sellers.
        mInviteCode = userInfo == null ? null : userInfo.inviteCode;
        mTvCode.setText("专属邀请码：" + (mInviteCode == null ? "" : mInviteCode));
        if (!TextUtils.isEmpty(mInviteCode)) {
            mIvCode.setImageBitmap(createQRCode(mInviteCode, ViewUtil.dp2px(200)));
        }
    }

    /**
     * Black modules on white, size x size pixels; null when the text cannot be encoded.
     */
    private static Bitmap createQRCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @OnClick(R.id.tv_copy)
    void copyClick() {
        if (TextUtils.isEmpty(mInviteCode)) return;
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", mInviteCode));
        showErrorInfo("复制成功");
    }
}
