/*
 * Wraps an AlertDialog.Builder behind the fluent CoinDialogBuilder: each setter writes into the
 * shared builder and returns the same builder for chaining. show builds and displays the dialog
 * and stores it so that dismiss can close it later. Button listeners are adapted so that they
 * receive the CoinDialog rather than the raw DialogInterface.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 確認ダイアログ（タイトル・メッセージと最大3つのボタン）
 */
public class CoinDialog {

    public interface CoinDialogListener {
        void onClick(CoinDialog dialog);
    }

    private final AlertDialog.Builder builder;
    /**
     * Stays null until show runs, so calling dismiss before that does nothing.
     */
    private AlertDialog alertDialog;

    private CoinDialog(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public static class CoinDialogBuilder {
        private final CoinDialog dialog;

        public CoinDialogBuilder(Context context) {
            // The builder owns a single CoinDialog from the start, so button wrappers made before
            // show already point at the instance that show returns.
            dialog = new CoinDialog(new AlertDialog.Builder(context));
        }

        public CoinDialogBuilder setTitle(String title) {
            dialog.builder.setTitle(title);
            return this;
        }

        public CoinDialogBuilder setMessage(String message) {
            dialog.builder.setMessage(message);
            return this;
        }

        public CoinDialogBuilder setCancelable(boolean cancelable) {
            dialog.builder.setCancelable(cancelable);
            return this;
        }

        public CoinDialogBuilder setPositiveButton(String text, CoinDialogListener listener) {
            dialog.builder.setPositiveButton(text, dialog.wrap(listener));
            return this;
        }

        public CoinDialogBuilder setNegativeButton(String text, CoinDialogListener listener) {
            dialog.builder.setNegativeButton(text, dialog.wrap(listener));
            return this;
        }

        public CoinDialogBuilder setNeutralButton(String text, CoinDialogListener listener) {
            dialog.builder.setNeutralButton(text, dialog.wrap(listener));
            return this;
        }

        public CoinDialog show() {
            // AlertDialog.Builder.show creates and displays the dialog in one step. Calling show a
            // second time makes another dialog, and only the latest one is kept for dismiss.
            dialog.alertDialog = dialog.builder.show();
            return dialog;
        }
    }

    // ボタンが押されたらリスナーを呼び、ダイアログを閉じる
    private DialogInterface.OnClickListener wrap(final CoinDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(CoinDialog.this);
                }
                d.dismiss();
            }
        };
    }
}
