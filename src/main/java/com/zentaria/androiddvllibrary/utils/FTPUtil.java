/*
 * Uploads a local file to an FTP server on a new background thread and reports the result through
 * a Handler on the main looper. store connects, logs in, switches to passive binary mode, walks or
 * creates the target directory and writes the file under a random name. The returned address is
 * built from the host passed in, the normalized directory and that name. The resident.ftp property
 * only changes where store connects.
 */
package com.zentaria.androiddvllibrary.utils;

import android.content.Context;
import android.os.Handler;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * FTP上传：后台线程上传，结果回调在主线程。
 * 成功时返回文件地址 http://host/remoteDir/文件名。
 * 系统属性 resident.ftp（host:port）设置后，连接它而不是传入的host（返回的地址仍用传入的host）。
 */
public class FTPUtil {

    /**
     * This port is used when resident.ftp is unset or has no ":port" part.
     */
    private static final int DEFAULT_PORT = 21;

    private static FTPUtil sInstance;

    public interface OnUpLoadListner {
        void onUploadSuccess(String remoteFileUrl);

        void onUploadFailde();
    }

    private FTPUtil() {
    }

    public static synchronized FTPUtil getInstance() {
        if (sInstance == null) {
            sInstance = new FTPUtil();
        }
        return sInstance;
    }

    /**
     * @param remoteDir 服务器上的目录，如 /user_ico_image/
     * @param localPath 本地文件路径
     */
    public void upLoad(final String host, final String remoteDir, final String user, final String password,
                       final String localPath, Context context, final OnUpLoadListner listener) {
        // Posting through this Handler is what puts both listener calls on the main thread.
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name is the 32 hex characters of a UUID without dashes plus the local file's
                // extension, for example ".jpg", so uploads do not overwrite each other.
                String name = UUID.randomUUID().toString().replace("-", "") + extension(localPath);
                final boolean ok = store(host, remoteDir, user, password, localPath, name);
                // The address always uses the host passed in, even when resident.ftp redirected
                // the connection, and it is handed to the listener only when ok is true.
                final String url = "http://" + host + dirPath(remoteDir) + name;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onUploadSuccess(url);
                        } else {
                            listener.onUploadFailde();
                        }
                    }
                });
            }
        }).start();
    }

    private boolean store(String host, String remoteDir, String user, String password, String localPath, String name) {
        String server = host;
        int port = DEFAULT_PORT;
        String setting = System.getProperty("resident.ftp");
        if (setting != null && setting.length() > 0) {
            // The split is at the last colon, so "name:2121" connects to "name" on port 2121, and
            // a value with no colon uses port 21.
            int colon = setting.lastIndexOf(':');
            server = colon < 0 ? setting : setting.substring(0, colon);
            port = colon < 0 ? DEFAULT_PORT : Integer.parseInt(setting.substring(colon + 1));
        }
        FTPClient ftp = new FTPClient();
        try {
            ftp.connect(server, port);
            // The connect reply must be a 2xx completion and the login must succeed before
            // anything else is sent.
            if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()) || !ftp.login(user, password)) {
                return false;
            }
            // Passive mode is set before any transfer so that the client opens the data
            // connection.
            ftp.enterLocalPassiveMode();
            // Binary mode stops line-ending translation from altering files such as images.
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            if (!changeToDir(ftp, remoteDir)) {
                return false;
            }
            InputStream in = new FileInputStream(new File(localPath));
            try {
                // The file is stored in the working directory that changeToDir left, under the
                // generated name.
                if (!ftp.storeFile(name, in)) {
                    return false;
                }
            } finally {
                in.close();
            }
            // Logout happens only on success, but the finally block below disconnects on every
            // path.
            ftp.logout();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 逐级进入目录，不存在就创建 */
    private boolean changeToDir(FTPClient ftp, String remoteDir) throws IOException {
        // Starting at the root makes remoteDir absolute whatever directory the login landed in.
        if (!ftp.changeWorkingDirectory("/")) {
            return false;
        }
        // Splitting "/user_ico_image/a/" gives "", "user_ico_image" and "a", and the empty parts
        // are skipped.
        for (String part : remoteDir.split("/")) {
            if (part.length() == 0) {
                continue;
            }
            // Each level is entered if it exists, otherwise created and then entered, and the walk
            // stops with false when both fail.
            if (!ftp.changeWorkingDirectory(part) && !(ftp.makeDirectory(part) && ftp.changeWorkingDirectory(part))) {
                return false;
            }
        }
        return true;
    }

    /** 保证以/开头和结尾 */
    private static String dirPath(String remoteDir) {
        // For example, "img" becomes "/img/" and "/img/" stays unchanged, so the address has
        // exactly one slash on each side of the directory.
        String dir = remoteDir.startsWith("/") ? remoteDir : "/" + remoteDir;
        return dir.endsWith("/") ? dir : dir + "/";
    }

    private static String extension(String path) {
        String fileName = new File(path).getName();
        int dot = fileName.lastIndexOf('.');
        // The extension is taken from the file name only, so dots in directory names are ignored.
        // "photo.jpg" gives ".jpg", "a.tar.gz" gives ".gz" and a name with no dot gives "".
        return dot < 0 ? "" : fileName.substring(dot);
    }
}
