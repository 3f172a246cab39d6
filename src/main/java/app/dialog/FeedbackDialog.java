/*
 * A fluent wrapper around AlertDialog.Builder: FeedbackDialogBuilder holds one FeedbackDialog from
 * construction, and its setters fill the shared builder. show creates the AlertDialog and keeps it
 * so dismiss can close it. The primary, first secondary and second secondary buttons map onto the
 * positive, negative and neutral slots. So there can be at most one of each, and calling the same
 * setter again replaces the earlier button.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 終了時のフィードバックダイアログ（主ボタンと2つの副ボタン）
 */
public class FeedbackDialog {

    public interface FeedbackDialogListener {
        void onClick(FeedbackDialog dialog);
    }

    private final AlertDialog.Builder builder;
    /**
     * Stays null until show is called; dismiss checks for null, so an early call does nothing.
     */
    private AlertDialog alertDialog;

    private FeedbackDialog(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public static class FeedbackDialogBuilder {
        private final FeedbackDialog dialog;

        public FeedbackDialogBuilder(Context context) {
            dialog = new FeedbackDialog(new AlertDialog.Builder(context));
        }

        public FeedbackDialogBuilder setTitle(String title) {
            dialog.builder.setTitle(title);
            return this;
        }

        public FeedbackDialogBuilder setMessage(String message) {
            dialog.builder.setMessage(message);
            return this;
        }

        public FeedbackDialogBuilder setCancelable(boolean cancelable) {
            dialog.builder.setCancelable(cancelable);
            return this;
        }

        public FeedbackDialogBuilder setPrimaryButton(String text, FeedbackDialogListener listener) {
            dialog.builder.setPositiveButton(text, dialog.wrap(listener));
            return this;
        }

        public FeedbackDialogBuilder setSecondaryButton1(String text, FeedbackDialogListener listener) {
            dialog.builder.setNegativeButton(text, dialog.wrap(listener));
            return this;
        }

        public FeedbackDialogBuilder setSecondaryButton2(String text, FeedbackDialogListener listener) {
            dialog.builder.setNeutralButton(text, dialog.wrap(listener));
            return this;
        }

        public FeedbackDialog show() {
            // Builder.show both creates and displays the dialog. The result is stored so that the
            // returned FeedbackDialog can close it later.
            dialog.alertDialog = dialog.builder.show();
            return dialog;
        }
    }

    // ボタンが押されたらリスナーを呼び、ダイアログを閉じる
    private DialogInterface.OnClickListener wrap(final FeedbackDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // With no listener, pressing the button still closes the dialog.
                if (listener != null) {
                    listener.onClick(FeedbackDialog.this);
                }
                d.dismiss();
            }
        };
    }
}
