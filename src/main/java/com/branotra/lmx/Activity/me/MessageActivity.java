/*
 * Opens the conversation with the user named in the "username" extra, but only when the chat SDK
 * has a current user; otherwise it shows a toast and closes at once. The conversation's lines are
 * read on a new thread and put into the list as a fresh adapter on the main thread. Sending trims
 * the input and skips empty text. On success it clears the input and reads the conversation again,
 * so the list then shows the sent line.
 */
package com.branotra.lmx.Activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.branotra.lmx.R;

import java.util.List;

/** The chat with the user named in the "username" extra: its texts, and a line to send one more. */
public class MessageActivity extends BaseActivity {
    private String username;
    private ListView messages;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        username = getIntent().getStringExtra("username");
        ((TextView) findViewById(R.id.message_title)).setText(username);
        messages = (ListView) findViewById(R.id.message_list);
        input = (EditText) findViewById(R.id.message_input);
        if (EMChatManager.getInstance().getCurrentUser() == null) {
            Toast.makeText(this, "请先登入", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here skips wiring the send button and loading the conversation.
            return;
        }
        findViewById(R.id.message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(input.getText().toString().trim());
            }
        });
        load();
    }

    private void load() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // getConversation runs off the main thread and can throw; a failure is only
                    // printed, and the list keeps what it showed.
                    final List<String> lines = EMChatManager.getInstance().getConversation(username);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each load sets a new adapter over the returned list, replacing the
                            // previous one whole.
                            messages.setAdapter(new ArrayAdapter<String>(MessageActivity.this, android.R.layout.simple_list_item_1, lines));
                        }
                    });
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void send(String text) {
        // Input made only of spaces trims to empty and sends nothing.
        if (text.length() == 0) {
            return;
        }
        EMChatManager.getInstance().sendTextMessage(username, text, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Views are changed only through runOnUiThread, whatever thread the SDK calls back
                // on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        input.setText("");
                        load();
                    }
                });
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The input is kept on failure, so the same text can be sent again.
                        Toast.makeText(MessageActivity.this, "发送失败：" + message, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void back(View view) {
        finish();
    }
}
