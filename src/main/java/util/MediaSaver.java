package util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import strings.StringResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class MediaSaver {
    /**
     * 画像ファイルを外部ストレージのパッケージ用ディレクトリに保存し、ギャラリーに登録
     * @param context コンテキスト
     * @param filePath 画像ファイルのパス
     * @return 処理成功時0、失敗時-1、既存ファイルがある場合1
     */
    public static int saveImageToGallery(Context context, String filePath) {
        // ファイル保存処理
        File imageFile = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        // pathからファイル名を切り出す
        String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
        // 保存先（外部ストレージ）取得
        File externalDir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        // 実際の保存先取得
        File savedDir = new File(externalDir, StringResolver.resolve("", ""));
        // ディレクトリが無ければ作成
        if (savedDir.mkdirs() || savedDir.isDirectory()) {
            // 保存用ファイルを生成
            imageFile = new File(savedDir, fileName);
        }
        // ディレクトリを用意できなかった場合は失敗
        if (imageFile == null) {
            return -1;
        }
        // ここまで来て既に画像ファイルが存在する場合、保存不要
        if (imageFile.exists()) {
            // 保存済みのためスキップ
            return 1;
        }

        // 処理ステータス
        int status = -1;
        try {
            // 画像ファイル出力ストリームを開く
            fos = new FileOutputStream(imageFile);
            // 元のファイル入力ストリームを開く
            fis = new FileInputStream(filePath);
            byte[] b = new byte[1024];
            int readLen = 0;
            // ここでJavaプログラムによるファイル保存を実施
            while ((readLen = fis.read(b)) != -1) {
                fos.write(b, 0, readLen);
            }
            // ストリームを閉じる
            fos.flush();
            fos.close();
            status = 0;
        } catch (FileNotFoundException e) {
            // ファイルコピーに失敗（ファイルなし）
            e.printStackTrace();
        } catch (IOException e) {
            // ファイルコピーに失敗（IO例外）
            e.printStackTrace();
        } finally {
            // 失敗時もストリームを閉じる
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // コピーに失敗した場合は不完全なファイルを残さず失敗を返す
        if (status != 0) {
            imageFile.delete();
            return status;
        }

        // MediaStoreにデータを追加
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            // MediaStoreへの追加に失敗
            e.printStackTrace();
        }

        // ギャラリーへの反映のためMediaScannerに通知
        MediaScannerConnection.scanFile(context,
                                        new String[]{imageFile.getAbsolutePath()}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                // ブロードキャスト用Intentを生成
                Intent mediaScanIntent = new Intent(StringResolver.resolve("", ""));
                // 保存画像のURIを設定
                mediaScanIntent.setData(uri);
                // ブロードキャストを送信
                context.sendBroadcast(mediaScanIntent);
            }
        });
        // 処理結果を返す
        return status;
    }

    /**
     * OSの共有ストレージに画像を挿入
     * @param context アプリケーションコンテキスト
     * @param filePath 挿入する画像のファイルパス
     * @return 処理結果
     *  true：画像挿入成功
     *  false：画像挿入失敗
     */
    public static boolean insertImageToMediaStore(Context context, String filePath) {
        try {
            // ファイル名を切り出す
            String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
            ContentValues values = new ContentValues();
            values.put(StringResolver.resolve("", ""), fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            } else {
                values.put(StringResolver.resolve("", ""), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            values.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));

            // 新規ファイルのMediaStoreエントリを挿入後、URIが返される
            Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (imageUri != null) {
                // 生成されたMediaStoreのエントリの出力ストリーム取得
                OutputStream outStream = context.getContentResolver().openOutputStream(imageUri);
                if (outStream != null) {
                    // 画像ファイルの入力ストリーム（失敗時も両ストリームを閉じる）
                    try (outStream; FileInputStream fis = new FileInputStream(filePath)) {
                        byte[] b = new byte[1024];
                        int readLen = 0;
                        // ここでJavaプログラムによるファイル保存を実施
                        while ((readLen = fis.read(b)) != -1) {
                            outStream.write(b, 0, readLen);
                        }
                        // ストリームを閉じる
                        outStream.flush();
                        outStream.close();
                        // 挿入成功
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
