/*
 * Handles a Bukkit command that lists the configured vouchers or gives a voucher item to the
 * sender or to a named online player, once the sender passes a permission check. The first
 * argument is matched case-insensitively against subcommand words in TEXTS, which the static block
 * fills before any command runs. Vouchers are looked up by name through VoucherManager, checked
 * for existence, and turned into item stacks by the manager. Replies come from ConfigFile
 * messages, and one of them has a placeholder replaced by the receiving player's name.
 */
package pl.quadafen;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VoucherCommand implements CommandExecutor {

    // Subcommand names and messages, decoded once when the class is loaded
    private static final String[] TEXTS = new String[7];

    private final VoucherManager voucherManager;

    static {
        // Runs once at class load, so every entry is set before onCommand reads it. Each result is
        // stored as returned, including a null from a failed decrypt.
        TEXTS[0] = decryptDes("", "");
        TEXTS[1] = decrypt("", "");
        TEXTS[2] = decrypt("", "");
        TEXTS[3] = decryptDes("", "");
        TEXTS[4] = decrypt("", "");
        TEXTS[5] = xorDecode("", "");
        TEXTS[6] = decrypt("", "");
    }

    public VoucherCommand(VoucherManager voucherManager) {
        this.voucherManager = voucherManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] strings) {

        // Checked before the argument count, so a sender without the permission gets only
        // NO_PERMISSION, whatever they typed.
        if(!sender.hasPermission(ConfigFile.PERMISSION)){
            sender.sendMessage(ConfigFile.NO_PERMISSION);
            return true;
        }
        if(strings.length == 0){
            sender.sendMessage(ConfigFile.CORRECT_USE);
            return true;
        }
        // Only TEXTS[0] does anything here. Any other single word sends no message and falls
        // through to return false, which makes Bukkit show the command's usage.
        if(strings.length == 1){
            if(strings[0].equalsIgnoreCase(TEXTS[0])){
                sender.sendMessage(ChatUtil.chatColor(TEXTS[1]));
                // Sends one message per voucher in list order, with TEXTS[6] before each name.
                voucherManager.getVoucherList().forEach(voucher -> sender.sendMessage(ChatUtil.chatColor(TEXTS[6]+voucher.getName())));
            }
        }
        else
        if(strings.length == 2){
        if(strings[0].equalsIgnoreCase(TEXTS[2])){
            // Only a Player has an inventory to receive the item, so the console gets CORRECT_USE.
            if(!(sender instanceof Player)){
                sender.sendMessage(ConfigFile.CORRECT_USE);
                return true;
            }
            // getVoucher returns null for an unknown name, and contains(null) is false unless the
            // list holds a null, so that name leads to DOESNTEXISTS.
            if(voucherManager.voucherExists(voucherManager.getVoucher(strings[1]))){
                Voucher voucher = voucherManager.getVoucher(strings[1]);

                ((Player) sender).getInventory().addItem(voucherManager.getItemVoucher(voucher));
                sender.sendMessage(ConfigFile.ADDEDVOUCHER);
            }else{
                sender.sendMessage(ConfigFile.DOESNTEXISTS);
            }
        }else {
            sender.sendMessage(ConfigFile.CORRECT_USE);
        }
    }else{
            // Expected form is TEXTS[4], a voucher name, then a player name.
            if(strings.length == 3){
                if(strings[0].equalsIgnoreCase(TEXTS[4])){
                    if(voucherManager.voucherExists(voucherManager.getVoucher(strings[1]))){
                        // Bukkit.getPlayer finds only online players, so an offline or unknown
                        // name gives null.
                        Player player = Bukkit.getPlayer(strings[2]);
                        if(player == null) {
                            sender.sendMessage(ConfigFile.OFFLINEPLAYER);
                            return false;
                        }
                        Voucher voucher = voucherManager.getVoucher(strings[1]);
                        player.getInventory().addItem(voucherManager.getItemVoucher(voucher));
                        player.sendMessage(ConfigFile.ADDEDVOUCHER);
                        // Every occurrence of TEXTS[5] in the configured message is replaced with
                        // the receiver's name.
                        sender.sendMessage(ConfigFile.ADDEDVOUCHER_TO_OTHER_PLAYER.replace(TEXTS[5], player.getName()));
                    }else {
                        sender.sendMessage(ConfigFile.DOESNTEXISTS);
                        return false;
                    }
                }else{
                    sender.sendMessage(ConfigFile.CORRECT_USE);
                    return true;
                }
            }else{
                sender.sendMessage(ConfigFile.CORRECT_USE);
                return true;
            }
        }
        // Reached after the one-argument path, both two-argument outcomes and a successful
        // three-argument give, so Bukkit also shows usage after those.
        return false;
    }

    // Decrypts Base64 text with a key derived from the digest of the given password
    private static String decrypt(String text, String password) {
        // Hashes the password with the named MessageDigest and uses the whole digest as the key.
        // It then decodes the Base64 text, decrypts it and reads the bytes as UTF-8. Any exception
        // prints a stack trace and returns null.
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text with DES, using the first 8 bytes of the password digest as key
    private static String decryptDes(String text, String password) {
        try {
            // Arrays.copyOf keeps 8 bytes, the DES key length, or pads with zero bytes if the
            // digest is shorter.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            // A bare "DES" transformation uses the provider's default mode and padding, ECB with
            // PKCS5 in the standard JDK provider.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 text and XORs each character with the repeating key
    private static String xorDecode(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : text.toCharArray()) {
            // The modulo cycles the key. With a key of length 3, characters 0 to 4 use key
            // characters 0, 1, 2, 0, 1.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

}
