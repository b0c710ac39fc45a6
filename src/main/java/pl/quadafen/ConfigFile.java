/*
 * Holds the plug-in's settings as constants read once, when the class is first used: the
 * permission node, enchantment name and level as stored, and each message with its colour codes
 * translated by ChatUtil.chatColor. Changes made to the config later are not picked up.
 */
package pl.quadafen;

public class ConfigFile {
    public static final String PERMISSION = Main.getMain().getConfig().getString("permission");
    public static final String NO_PERMISSION = message("no-permission");
    public static final String CORRECT_USE = message("correct-use");
    public static final String ADDEDVOUCHER = message("added-voucher");
    public static final String DOESNTEXISTS = message("doesnt-exists");
    public static final String OFFLINEPLAYER = message("offline-player");
    public static final String ADDEDVOUCHER_TO_OTHER_PLAYER = message("added-voucher-to-other-player");
    public static final String ENCHANT_NAME = Main.getMain().getConfig().getString("enchant-name");
    public static final int LEVEL = Main.getMain().getConfig().getInt("level");

    private static String message(String key) {
        return ChatUtil.chatColor(Main.getMain().getConfig().getString(key));
    }
}
