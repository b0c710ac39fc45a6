/*
 * Holds one voucher definition: the name it is looked up by, the console command it runs, and the
 * display name and lore for its item. All fields are final, set once in the constructor and read
 * only through getters.
 */
package pl.quadafen;

import java.util.List;

public class Voucher {
    private final List<String> lore;
    private final String command;
    private final String name;
    private final String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    public String getName() {
        return name;
    }

    /**
     * The lore list is stored as given, not copied, so later changes the caller makes to it show
     * through getLore.
     */
    public Voucher(String name, String command, List<String> lore, String displayName) {
        this.name = name;
        this.command = command;
        this.lore = lore;
        this.displayName = displayName;
    }

    public String getCommand() {
        return command;
    }
}
