package util;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import strings.StringResolver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;

public abstract class AssetBitmapLoader {
    /**
     * アセットからドローアブル読み込み処理
     * @param context アプリケーションコンテキスト
     * @param path アセット内のファイルパス
     * @return 読み込み成功時：イメージ、失敗時：null
     */
    public static Drawable loadDrawableFromAssets(Context context, String path) {
        // アセットマネージャ取得
        AssetManager assetManager = context.getResources().getAssets();
        BitmapDrawable bitmap = null;
        // アセットから画像を読み込み（読み込み後に閉じる）
        try (InputStream in = assetManager.open(path)) {
            // バッファを用意
            byte[] buf = new byte[1024];
            int len = 0;

            // 画像を一度ByteArrayOutputStreamに保存
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // ******************** ここで暗号化処理された読み込みを実施 ********************
            // ＜処理手順＞
            // 1.アセットからInputStreamを開く（既に実施済み）
            // 2.InputStreamの先頭1Byteを読み込み、0x88とXORをとった値を得る
            // 3.2の値 - 1[Byte]をInputStreamから読み飛ばす
            // 4.残りのデータを読み込み、各バイトに0x24とのXOR処理を施してByteArrayOutputStream側に書き込む
            // 5.復号したデータからBitmapクラスを介して画像化
            int disturbLen = in.read();
            disturbLen = disturbLen ^ 0x88;
            System.out.println(StringResolver.resolve("", "") + disturbLen);
            byte[] jammer = new byte[disturbLen - 1];
            in.read(jammer);
            while ((len = in.read(buf)) != -1) {
                for (int i = 0; i < len; i++) {
                    buf[i] = (byte) (buf[i] ^ (byte) 0x24);
                }
                out.write(buf, 0, len);
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB4444を指定し、低画質で読み込む
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            // 復号化されたバイト配列を元に画像化
            Bitmap bitmapData = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length, options);
            bitmap = new BitmapDrawable(bitmapData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    
    /**
     * アセットからビットマップ読み込み処理
     * @param context アプリケーションコンテキスト
     * @param path アセット内のファイルパス
     * @return 読み込み成功時：イメージ、失敗時：null
     */
    public static Bitmap loadBitmapFromAssets(Context context, String path) {
        // アセットマネージャ取得
        AssetManager assetManager = context.getResources().getAssets();
        Bitmap bitmap = null;
        // アセットから画像を読み込み（読み込み後に閉じる）
        try (InputStream in = assetManager.open(path)) {

            // バッファを用意
            byte[] buf = new byte[1024];
            int len = 0;

            // 復号化された画像バイナリを保存するBuffer
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // ******************** ここで暗号化処理された読み込みを実施 ********************
            // ＜処理手順＞
            // 1.アセットからInputStreamを開く（既に実施済み）
            // 2.InputStreamの先頭1Byteを読み込み、0x88とXORをとった値を得る
            // 3.2の値 - 1[Byte]をInputStreamから読み飛ばす
            // 4.残りのデータを読み込み、各バイトに0x24とのXOR処理を施してByteArrayOutputStream側に書き込む
            // 5.復号したデータからBitmapクラスを介して画像化
            int disturbLen = in.read();
            disturbLen = disturbLen ^ 0x88;
            System.out.println(StringResolver.resolve("", "") + disturbLen);
            byte[] jammer = new byte[disturbLen - 1];
            in.read(jammer);
            while ((len = in.read(buf)) != -1) {
                for (int i = 0; i < len; i++) {
                    buf[i] = (byte) (buf[i] ^ (byte) 0x24);
                }
                out.write(buf, 0, len);
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB4444を指定し、低画質で読み込む
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            // 復号化されたバイト配列を元に画像化
            bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 指定したBitmapをシェアする
     * @param context コンテキスト
     * @param bitmap 共有するbitmap画像
     * @param title 選択画面のタイトル
     */
    public static void shareBitmap(Context context, Bitmap bitmap, String title) {
        // 暗黙的Intentを作成
        Intent intent = new Intent();
        intent.setAction(StringResolver.resolve("", ""));

        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, StringResolver.resolve("", "") + Calendar.getInstance().getTime(), null);
        // 画像を登録できなかった場合は共有しない
        if (path == null) {
            return;
        }
        Uri uri = Uri.parse(path);

        intent.setType(StringResolver.resolve("", ""));
        intent.putExtra(StringResolver.resolve("", ""), uri);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
