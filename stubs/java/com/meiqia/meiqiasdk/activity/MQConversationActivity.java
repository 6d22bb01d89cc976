// Stands in for the Meiqia SDK's chat screen: a plain local chat (no service behind it) where what is typed
// is added to the list.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class MQConversationActivity extends Activity {
    /**
     * The customizedId extra that MQIntentBuilder puts in is never read here, and sent text only
     * goes into this local list, whereas the Meiqia SDK's screen connects the customer to its chat
     * service.
     */
    public static final String CUSTOMIZED_ID = "customizedId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleTv = new TextView(this);
        titleTv.setText("在线客服");
        titleTv.setTextSize(18);
        root.addView(titleTv);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        adapter.add("客服暂时不在线，请留言");
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(this);
        final EditText inputEt = new EditText(this);
        inputEt.setHint("请输入");
        inputBar.addView(inputEt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendBtn = new Button(this);
        sendBtn.setText("发送");
        sendBtn.setOnClickListener(v -> {
            String text = inputEt.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                adapter.add(text);
                inputEt.setText("");
            }
        });
        inputBar.addView(sendBtn);
        root.addView(inputBar);
        setContentView(root);
    }
}
