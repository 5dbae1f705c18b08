/*
 * Unlike androidx's AlertDialog, which is itself a Dialog, this only wraps a platform AlertDialog
 * and exposes show(). Its Builder offers just cancelable, message and two buttons.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for androidx.appcompat's AlertDialog (not served here), handed on to the platform's. */
public class AlertDialog {
    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context, int themeResId) {
            builder = new android.app.AlertDialog.Builder(context, themeResId);
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setMessage(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(builder.create());
        }
    }
}
