/*
 * Translates alternate colour codes in chat text into Bukkit colour codes, for a single string or
 * for each element of a list, using the one character held in colorCodeChars, which the static
 * block fills before any method can run.
 */
package pl.quadafen;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class ChatUtil {
    private static int[] colorCodeChars;

    static {
        initColorCodes();
    }

    public static List<String> chatColor(List<String> list) {
        List<String> list1 = new ArrayList<>();
        for (String string : list) {
            // Each string is translated into a new list in the same order, so the caller's list is
            // not changed.
            list1.add(ChatColor.translateAlternateColorCodes((char) colorCodeChars[0], string));
        }
        return list1;
    }

    public static String chatColor(String string) {
        return ChatColor.translateAlternateColorCodes((char) colorCodeChars[0], string);
    }

    private static void initColorCodes() {
        colorCodeChars = new int[1];
        // '&' as the alternate color code character
        colorCodeChars[0] = 38;
    }
}
