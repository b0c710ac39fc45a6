/*
 * Plugin entry point: the static block fills constants and then uses them to decrypt the single
 * command name. onEnable creates the data file, builds one VoucherManager and hands it to both the
 * command executor and the interaction listener, then loads the vouchers last.
 */
package pl.quadafen;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    private static String[] commandNames;
    private static int[] constants;

    static {
        initConstants();
        initCommandNames();
    }

    private static void initCommandNames() {
        commandNames = new String[constants[0]];
        commandNames[constants[1]] = decrypt("", "");
    }

    private static String decrypt(String source, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)
            ), constants[2]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 8;
        constants[3] = 2;
    }

    public static Main getMain() {
        // getPlugin returns the instance the server loaded, which is why the other classes call
        // this and never construct Main.
        return getPlugin(Main.class);
    }

    @Override
    public void onEnable() {
        new FileCreator();
        VoucherManager voucherManager = new VoucherManager();
        // constants[0] is 1, so this passes true: defaults from the bundled config are copied into
        // the loaded config before saveConfig writes it out.
        this.getConfig().options().copyDefaults(constants[0] != 0);
        this.saveConfig();
        // The executor is bound to the command whose name was decrypted into
        // commandNames[constants[1]], index 0.
        this.getCommand(commandNames[constants[1]]).setExecutor(new VoucherCommand(voucherManager));
        Bukkit.getPluginManager().registerEvents(new PlayerInteractListner(voucherManager), this);
        // The executor and the listener hold the same manager, so the vouchers loaded here are
        // visible to both.
        voucherManager.loadVouchers();
    }
}
