/*
 * Builds the comment dialog's views in its constructor and wires the send button. The button trims
 * the text and rejects empty input with a toast. Otherwise it passes the text to the registered
 * listener, clears the field and closes the dialog.
 */
package com.TalriRo.TalriRoTz.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.TalriRo.TalriRoTz.R;

/**
 * Comment input dialog: a text field and a 发送 button that hands the text to the listener.
 */
public class TCInputTextMsgDialog extends Dialog {

    private EditText etMessage;
    private OnTextSendListener mOnTextSendListener;

    public TCInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        // The layout must be set before findViewById; otherwise the lookups return null and wiring
        // the send button throws.
        setContentView(R.layout.dialog_input_text_msg);
        etMessage = (EditText) findViewById(R.id.et_input_message);
        Button btnSend = (Button) findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no listener set, the text is still cleared and the dialog closed, so the
                // input is dropped.
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg);
                }
                etMessage.setText("");
                dismiss();
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
