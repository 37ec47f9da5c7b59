// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), a small stand-in written for this
// project: only the parts the app uses that its own tree lacks.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.GoodsTalkInfoBean;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.business.session.attachment.GoodsInfoAttachment;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;

/**
 * One-to-one chat with an account: its messages, a text input, and for a goods session a bar
 * offering to send the goods card.
 */
public class P2PMessageActivity extends AppCompatActivity {
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_GOODS = "goods";
    private static final int LOAD_MESSAGE_COUNT = 100;

    private String sessionId;
    private MsgAdapter adapter;
    private RecyclerView messageList;
    private EditText input;

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (message.getSessionType() == SessionTypeEnum.P2P && sessionId.equals(message.getSessionId())) {
                    adapter.addData(message);
                }
            }
            scrollToBottom();
        }
    };

    /** goods: null for a plain chat. */
    public static void start(Context context, String account, GoodsTalkInfoBean goods) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        if (goods != null) {
            intent.putExtra(EXTRA_GOODS, goods);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMMessage anchor = MessageBuilder.createEmptyMessage(getIntent().getStringExtra(EXTRA_ACCOUNT), SessionTypeEnum.P2P, 0);
        sessionId = anchor.getSessionId();
        setContentView(buildViews((GoodsTalkInfoBean) getIntent().getSerializableExtra(EXTRA_GOODS)));
        adapter = new MsgAdapter();
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);
        // This stub loads at most LOAD_MESSAGE_COUNT earlier messages once and offers no loading
        // of older history, unlike the UIKit's message list, which loads more when the user
        // scrolls up.
        adapter.setNewData(NIMClient.getService(MsgService.class)
                .queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true));
        scrollToBottom();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, SessionTypeEnum.P2P);
    }

    @Override
    protected void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        super.onDestroy();
    }

    private View buildViews(GoodsTalkInfoBean goods) {
        int padding = dp(10);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setId(R.id.nim_session_title);
        // The title shows the raw session ID here, whereas the UIKit shows the contact's display
        // name.
        title.setText(sessionId);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        messageList = new RecyclerView(this);
        messageList.setId(R.id.nim_message_list);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (goods != null) {
            LinearLayout goodsBar = new LinearLayout(this);
            goodsBar.setId(R.id.nim_goods_bar);
            goodsBar.setPadding(padding, padding / 2, padding, padding / 2);
            TextView goodsText = new TextView(this);
            goodsText.setText(goods.spuName + "\n" + goods.salesPrice);
            goodsBar.addView(goodsText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button sendGoods = new Button(this);
            sendGoods.setId(R.id.nim_goods_send);
            sendGoods.setText(R.string.nim_send_goods);
            sendGoods.setOnClickListener(v -> {
                GoodsInfoAttachment attachment = new GoodsInfoAttachment();
                attachment.fromJson((JSONObject) JSON.toJSON(goods));
                sendMessage(MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, attachment));
                goodsBar.setVisibility(View.GONE);
            });
            goodsBar.addView(sendGoods);
            root.addView(goodsBar);
        }

        LinearLayout inputBar = new LinearLayout(this);
        inputBar.setPadding(padding, padding / 2, padding, padding / 2);
        input = new EditText(this);
        input.setId(R.id.nim_input);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setId(R.id.nim_send);
        send.setText(R.string.nim_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            sendMessage(MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text));
            input.setText("");
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    /** Adds the app's push text and payload, sends, and shows the message once it is sent. */
    private void sendMessage(IMMessage message) {
        CustomPushContentProvider provider = NimUIKit.getCustomPushContentProvider();
        if (provider != null) {
            String content = provider.getPushContent(message);
            Map<String, Object> payload = provider.getPushPayload(message);
            if (!TextUtils.isEmpty(content)) {
                message.setPushContent(content);
            }
            if (payload != null) {
                message.setPushPayload(payload);
            }
        }
        // In this stub a message joins the list only once the send succeeds, and a failed send
        // shows just a toast; the UIKit lists the message at once and marks it as sending or
        // failed.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                adapter.addData(message);
                scrollToBottom();
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(P2PMessageActivity.this, getString(R.string.nim_send_failed, code), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(-1);
            }
        });
    }

    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
