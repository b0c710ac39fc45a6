/*
 * Makes sure the plugin's data folder exists and that a named resource file is in it, copying the
 * bundled resource over a newly created file. The static block must fill indices before fileNames,
 * since initFileNames sizes and indexes the name array with indices. vouchersFile resolves the
 * first decrypted name against the data folder, while the constructor creates the file under the
 * second name.
 */
package pl.quadafen;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FileCreator {
    private static int[] indices;
    /**
     * This instance initialiser runs after the static block, so fileNames is already filled when
     * each FileCreator is built.
     */
    public final File vouchersFile = new File(Main.getMain().getDataFolder(),
            fileNames[indices[0]]);
    private static String[] fileNames;

    static {
        initIndices();
        initFileNames();
    }

    private static void initIndices() {
        indices = new int[3];
        indices[0] = 0;
        indices[1] = 1;
        indices[2] = 2;
    }

    private static String decrypt(String source, String key) {
        try {
            // The key bytes are the digest of the UTF-8 key string, and the mode comes from
            // indices[2], which is 2, the value of Cipher.DECRYPT_MODE.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)
            ), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(indices[2], secretKey);
            // The source is Base64 text, decoded to bytes, decrypted and read back as UTF-8; on
            // any exception the trace is printed and null is returned.
            return new String(cipher.doFinal(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static FileCreator getFileData() {
        return new FileCreator();
    }

    private static void initFileNames() {
        fileNames = new String[indices[2]];
        fileNames[indices[0]] = decrypt("", "");
        fileNames[indices[1]] = decrypt("", "");
    }

    public FileCreator() {
        createFileByBukkit(fileNames[indices[1]]);
    }

    private void createFileByBukkit(String fileName) {
        // mkdir returns false both when the folder already exists and when a parent is missing;
        // mkdirs then covers the missing-parent case.
        if (!Main.getMain().getDataFolder().mkdir()) {
            Main.getMain().getDataFolder().mkdirs();
        }
        File file = new File(Main.getMain().getDataFolder(), fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
                // The empty file created just before is overwritten, because saveResource is
                // called with replace set to true.
                Main.getMain().saveResource(fileName, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
