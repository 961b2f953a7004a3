/*
 * Produces a stable 16-hex-character device id and keeps it in two places: the "uniqueId"
 * preference and a hidden file under a devices directory. getUniqueId uses a valid preference
 * value first and copies it to the file. Otherwise it uses the file and copies that value to
 * preferences. Only when both are missing does it build a new id from the IMEI, MAC and Android ID
 * hashed with MD5. A value counts as valid only if it decodes to exactly 8 bytes.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.minerix.myapplication.base.MyApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceIdUtils {

    /**
     * Overwrites the file with the id in UTF-8; write errors are printed and otherwise ignored.
     */
    public static void saveStoredId(String id, Context context) {
        File unId = getIdFile(context);
        try (FileOutputStream f = new FileOutputStream(unId);
             Writer writer = new OutputStreamWriter(f, "UTF-8");) {
            writer.write(id);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole file content only when it decodes to 8 bytes. A missing file, a read error
     * or any other length gives "".
     */
    public static String readStoredId(Context context) {
        StringBuffer sb = new StringBuffer();
        File unId = getIdFile(context);

        String hexStr = "";
        int s = -1;
        try {
            InputStream inputStream = new FileInputStream(unId);
            try (Reader reader = new InputStreamReader(inputStream, "UTF-8");
                 BufferedReader bfReader = new BufferedReader(reader);) {
                while ((s = bfReader.read()) > -1) {
                    sb.append((char) s);
                }
                hexStr = sb.toString();

                byte[] ids = ConvertUtils.hexString2Bytes(hexStr);
                if (ids.length != 8) {
                    hexStr = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
                hexStr = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            hexStr = "";
        }
        return hexStr;
    }

    public static File getIdFile(Context context) {
        File unId;
        // When external storage is mounted, the file lives under MyApp.getAppBaseDir(); otherwise
        // it lives under the app's internal files directory. In both cases the devices directory
        // is created if it is absent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = new File(MyApp.getAppBaseDir(), "/devices");
            if (!sdDir.exists()) {
                sdDir.mkdirs();
            }
            unId = new File(sdDir, ".DEVICE_UNIQUE_ID");
        } else {
            File sdDir = new File(context.getFilesDir(), "/devices");
            if (!sdDir.exists()) {
                sdDir.mkdirs();
            }
            unId = new File(sdDir, ".DEVICE_UNIQUE_ID");
        }
        return unId;
    }

    public static String toHexString(byte[] b, boolean big) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            int value = b[i];
            // Adding 256 maps a signed byte into 0..255, so -1 becomes 255 and prints as "ff".
            // Values below 16 get a leading zero, so 10 prints as "0a".
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(value));
        }
        if (big) {
            return buffer.toString().toUpperCase();
        } else {
            return buffer.toString().toLowerCase();
        }
    }

    public static String md5Hex(String text, boolean big) {
        String ret = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            ret = toHexString(md5.digest(text.getBytes()), big);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String getUniqueId(Context context) {
        String ret = "";
        String androidId;
        try {
            androidId = SPUtils.getInstance().getString("uniqueId", "");
            byte[] ids = ConvertUtils.hexString2Bytes(androidId);
            if (ids.length != 8) {
                androidId = "";
            }
        } catch (Exception e) {
            androidId = "";
        }
        if (!TextUtils.isEmpty(androidId)) {
            // If the preference value differs from the file, the file is rewritten, so the file
            // follows preferences.
            if (!TextUtils.equals(androidId, readStoredId(context))) {
                saveStoredId(androidId, context);
            }
            ret = androidId;
        } else {
            ret = readStoredId(context);
            if (!TextUtils.isEmpty(ret)) {
                // Copying the file value into preferences lets later calls take the first branch.
                SPUtils.getInstance().put("uniqueId", ret, true);
            } else {
                StringBuilder sb = new StringBuilder();
                // Each source has its own try, so one source failing still leaves the others in
                // the string.
                try {
                    androidId = getImei();
                    sb.append(androidId);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                try {
                    androidId = getMacNoColons();
                    sb.append(androidId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    androidId = getAndroidId();
                    sb.append(androidId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // an id made only of zeros is treated as missing
                boolean acceptExisting = false;
                for (int i = 0; i < sb.length(); ++i) {
                    if (sb.charAt(i) != '0') {
                        acceptExisting = true;
                        break;
                    }
                }
                if (!acceptExisting) {
                    sb.delete(0, sb.length());
                }
                // Reached when every source was empty or all zeros. A random UUID without dashes
                // then becomes the hash input.
                if (sb.length() <= 0) {
                    androidId = UUID.randomUUID().toString().replace("-", "");
                    sb.append(androidId);
                }
                String md5 = md5Hex(sb.toString(), true);
                if (!TextUtils.isEmpty(md5) && md5.length() == 32) {
                    // Characters 8 to 23 of the 32-character uppercase MD5 give 16 hex characters,
                    // which decode to the 8 bytes that the validity checks need. Only the file is
                    // written here; preferences get the value on a later call through the file
                    // branch.
                    androidId = md5.substring(8, md5.length() - 8);
                    saveStoredId(androidId, context);
                }
                ret = androidId;
            }
        }
        return ret;
    }

    public static String getImei() {
        return PhoneUtils.getIMEI();
    }

    public static String getAndroidId() {
        return DeviceUtils.getAndroidID();
    }

    public static String getMacNoColons() {

        String mac = DeviceUtils.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.replace(":", "");
        }
        return mac;
    }
}
