/*
 * Redeems a voucher when a player right-clicks air holding paper: the item's localized name is the
 * key looked up in the shared VoucherManager, the voucher's command has its placeholder replaced
 * with the player's name and is run as the console, and one item is then taken from the stack. The
 * placeholder is decrypted once in the static block, which must set indices first.
 */
package pl.quadafen;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListner implements Listener {
    private final VoucherManager voucherManager;
    private static String[] placeholders;
    private static int[] indices;

    static {
        initIndices();
        initPlaceholders();
    }

    public PlayerInteractListner(VoucherManager voucherManager) {
        this.voucherManager = voucherManager;
    }

    private static void initPlaceholders() {
        // indices[1] is 1, so the array holds exactly one placeholder, at index 0.
        placeholders = new String[indices[1]];
        placeholders[indices[0]] = decrypt("", "");
    }

    private static String decrypt(String source, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)
            ), indices[2]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(indices[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Only clicks in the air count, so right-clicks on blocks and all left-clicks are ignored.
        if (event.getAction() != Action.RIGHT_CLICK_AIR) return;
        Player player = event.getPlayer();
        if (player.getInventory().getItemInMainHand().getType() != Material.PAPER) return;
        if (!player.getInventory().getItemInMainHand().hasItemMeta()) return;
        // The checks run in order, so the localized name is read only from paper that carries meta
        // with a localized name; any other item leaves the event untouched.
        if (!player.getInventory().getItemInMainHand().getItemMeta().hasLocalizedName()) return;
        Voucher voucher = voucherManager.getVoucher(player.getInventory().getItemInMainHand().getItemMeta().getLocalizedName());
        // Null means no voucher is registered under that name, and nothing is run or consumed.
        if (voucher == null) return;
        // replace swaps every occurrence; if the placeholder were X, a player named Steve would
        // turn "give X diamond" into "give Steve diamond".
        String command = voucher.getCommand().replace(placeholders[indices[0]], player.getName());
        // The command runs as the console, so it does not depend on the player's own permissions.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
        // indices[1] is 1, so one voucher is used per click; a stack of 3 becomes 2.
        player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - indices[1]);
    }

    private static void initIndices() {
        indices = new int[4];
        indices[0] = 0;
        indices[1] = 1;
        indices[2] = 8;
        indices[3] = 2;
    }
}
