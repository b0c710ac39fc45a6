/*
 * Keeps an in-memory list of vouchers read from the vouchers YAML file and builds the paper item
 * that represents one voucher. The yaml field is loaded when an instance is created, but the list
 * stays empty until loadVouchers runs, so lookups before then find nothing. Each direct child of
 * the section under KEYS[0] becomes one Voucher, named by its child key. getVoucher and
 * voucherExists search that list, and getItemVoucher turns a voucher into an item.
 */
package pl.quadafen;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VoucherManager {

    // Configuration keys, decoded once when the class is loaded
    private static final String[] KEYS = new String[4];

    private final List<Voucher> voucherList;
    /**
     * Read once per instance from the file given by FileCreator. loadVouchers uses this snapshot,
     * so later edits to the file are not seen.
     */
    private final YamlConfiguration yaml = YamlConfiguration.loadConfiguration(FileCreator.getFileData().vouchersFile);

    static {
        // Set once at class load. Inside each voucher section, KEYS[1] and KEYS[3] are read as
        // strings and KEYS[2] as a string list.
        KEYS[0] = decrypt("", "");
        KEYS[1] = decrypt("", "");
        KEYS[2] = xorDecode("", "");
        KEYS[3] = xorDecode("", "");
    }

    public VoucherManager() {

        this.voucherList = new ArrayList<>();

    }

    public Voucher getVoucher(String voucherName){

        // The search is linear and case-insensitive, and the first match wins. If "Gold" and
        // "gold" were both loaded, getVoucher("GOLD") returns whichever was added first.
        for(Voucher voucher : voucherList){
            if(voucher.getName().equalsIgnoreCase(voucherName)){
                return voucher;
            }
        }
        return null;
    }
    public boolean voucherExists(Voucher voucher){
        // Uses Voucher's equals through List.contains, so a null argument gives false unless the
        // list holds a null.
        return voucherList.contains(voucher);
    }

    public ItemStack getItemVoucher(Voucher voucher){
        // Builds a new stack on every call, so items handed out never share meta.
        final ItemStack itemStack = new ItemStack(Material.PAPER);
        final ItemMeta itemMeta = itemStack.getItemMeta();

        itemMeta.setDisplayName(ChatUtil.chatColor(voucher.getDisplayName()));
        itemMeta.setLore(ChatUtil.chatColor(voucher.getLore()));
        // Passing true ignores the enchantment's level limit, so ConfigFile.LEVEL may exceed the
        // normal maximum.
        itemMeta.addEnchant(Enchantment.getByName(ConfigFile.ENCHANT_NAME), ConfigFile.LEVEL, true);
        // Stores the voucher's internal name on the item, separate from the colored display name.
        itemMeta.setLocalizedName(voucher.getName());
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    public void loadVouchers(){

        final ConfigurationSection configurationSection = yaml.getConfigurationSection(KEYS[0]);

        // getKeys(false) returns only direct children, so nested keys inside a voucher do not
        // become vouchers.
        for(String string : configurationSection.getKeys(false)){

            final ConfigurationSection section = configurationSection.getConfigurationSection(string);
            // Bukkit returns null for a missing string and an empty list for a missing string
            // list.
            final Voucher voucher = new Voucher(string, section.getString(KEYS[1]), section.getStringList(KEYS[2]), section.getString(KEYS[3]));

            // The list is never cleared, so calling loadVouchers twice adds every voucher again.
            voucherList.add(voucher);


        }
    }
    public List<Voucher> getVoucherList(){
        // Returns the live list rather than a copy, so changes made by callers affect lookups.
        return voucherList;
    }

    // Decrypts Base64 text with a key derived from the digest of the given password
    private static String decrypt(String text, String password) {
        // Uses the same steps as VoucherCommand's decrypt. On any exception it prints a stack
        // trace and returns null.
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

    // Decodes Base64 text and XORs each character with the repeating key
    private static String xorDecode(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : text.toCharArray()) {
            // The key repeats by modulo. With a two-character key, characters 0 to 3 use key
            // characters 0, 1, 0, 1.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

}
