/*
 * Shows a chat message that carries goods data as a card. The base holder first calls
 * inflateContentView to look up the card's views, then calls bindContentView to fill them from the
 * message's GoodsInfoAttachment. The picture loads through Glide with a rounded-corner transform.
 * Tapping the card posts a "goodsDetail" event with the sku id on the default EventBus. Both sides
 * of the conversation use the same white background.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.recent.bean.NIMManagerEventBean;
import com.netease.nim.uikit.business.session.attachment.GoodsInfoAttachment;
import com.netease.nim.uikit.business.session.viewholder.glide.RoundBitmapTransformation;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderGoodsInfo extends MsgViewHolderBase {
    private ImageView mIvGoodsImg;
    private TextView mTvGoodsName;
    private TextView mTvGoodsPrice;
    private TextView mTvGoodsUnit;
    /**
     * Replaced on each bind; the click listener reads this field when tapped, so it uses the
     * attachment from the latest bind.
     */
    private GoodsInfoAttachment attachment;
    private LinearLayout mLlContent;

    public MsgViewHolderGoodsInfo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_view_holder_goods_info;
    }

    @Override
    protected void inflateContentView() {
        mIvGoodsImg = findViewById(R.id.iv_goods_img);
        mTvGoodsName = findViewById(R.id.tv_goods_name);
        mTvGoodsPrice = findViewById(R.id.tv_goods_price);
        mTvGoodsUnit = findViewById(R.id.tv_goods_unit);
        mLlContent = findViewById(R.id.ll_content);
    }

    @Override
    protected void bindContentView() {

        attachment = (GoodsInfoAttachment) message.getAttachment();
        // With no attachment, no view is updated and no listener is set.
        if (attachment == null) return;
        RequestOptions options = RequestOptions.placeholderOf(R.drawable.ic_def_img)
                .error(R.drawable.ic_def_img);
        // Both transformation arguments are 5 dp converted to pixels, so the result scales with
        // screen density.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundBitmapTransformation(dp2px(5), dp2px(5), 0, 0))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Both option sets are applied in turn, so the transform, full disk caching and the
        // default placeholder and error image all take effect.
        Glide.with(context).load(attachment.getPictureUrl())
                .apply(requestOptions).apply(options).into(mIvGoodsImg);

        mTvGoodsName.setText(attachment.getSpuName());
        mTvGoodsPrice.setText(attachment.getSalesPrice());
        mTvGoodsUnit.setText(attachment.getSpecInfo());

        mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new NIMManagerEventBean("goodsDetail", attachment.getSkuId()));
            }
        });


    }


    @Override
    protected int rightBackground() {
        return R.drawable.sp_btn_white;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.sp_btn_white;
    }

    private int dp2px(float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 5 dp at density
        // 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14.
        return (int) (dpValue * density + 0.5F);
    }
}
