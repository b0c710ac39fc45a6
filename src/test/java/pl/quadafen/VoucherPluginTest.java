package pl.quadafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VoucherPluginTest {
    @TempDir
    static File server;

    @BeforeAll
    static void loadPlugin() throws Exception {
        StandInServer.load(new File("target/classes"), server);
    }

    @Test
    void commandRefusesPlayersWithoutPermissionAndShowsOpsTheUsage() {
        List<String> messages = new ArrayList<>();
        Player player = new Player("Steve") {
            @Override
            public void sendMessage(String message) {
                messages.add(message);
            }
        };
        VoucherCommand command = new VoucherCommand(null);

        command.onCommand(player, null, "", new String[] {"a", "b", "c"});
        assertEquals(List.of("\u00A7cYou do not have permission to do that."), messages);

        messages.clear();
        player.setOp(true);
        command.onCommand(player, null, "", new String[0]);
        assertEquals(List.of("\u00A7cWrong use of the command."), messages);
    }

    @Test
    void rightClickWithEmptyHandPlainPaperOrPaperOfNoVoucherIsIgnored() {
        Bukkit.getPluginManager().registerEvents(new PlayerInteractListner(mock(VoucherManager.class)), Main.getMain());
        StandInServer.run("Alex: click");
        PlayerInventory inventory = Bukkit.getPlayer("Alex").getInventory();
        inventory.addItem(new ItemStack(Material.PAPER));
        StandInServer.run("Alex: click");
        // An amount still at 1 shows that the plain paper was not consumed.
        assertEquals(1, inventory.getItemInMainHand().getAmount());

        ItemMeta meta = inventory.getItemInMainHand().getItemMeta();
        meta.setLocalizedName("unknown");
        inventory.getItemInMainHand().setItemMeta(meta);
        StandInServer.run("Alex: click");
        assertEquals(1, inventory.getItemInMainHand().getAmount());
    }
}
