/*
 * Compares package names by a prefix-priority score and falls back to case-insensitive
 * alphabetical order.
 */
package com.selteno.keyboard.theme.fairyland.util;

import java.util.Comparator;
import java.util.List;

/**
 * Orders package names by the given prefix priorities, then alphabetically.
 */
public class PackageNameComparator implements Comparator<String> {
    private List<String> priorities;

    public PackageNameComparator(List<String> priorities) {
        this.priorities = priorities;
    }

    @Override
    public int compare(String lhs, String rhs) {
        int result;
        // With no priorities, names are compared as given, prefixes included.
        if (priorities == null) {
            result = lhs.compareToIgnoreCase(rhs);
        }else{
            int size = priorities.size();


            // replace removes every occurrence of each prefix, not only a leading one, and the
            // stripped names are also used for the alphabetical tie-break.
            for (String str : Constants.PACKAGE_PREFIX) {
                lhs = lhs.replace(str, "");
                rhs = rhs.replace(str, "");
            }


            int priorityLeft = 0;
            int priorityRight = 0;

            // Each priority a name does not start with costs size - i, so missing an earlier
            // priority costs more. With priorities ["a","b"], "apple" scores -1 and "banana" -2.
            // The higher score sorts first, so "apple" precedes "banana".
            for (int i = 0; i < size; i++) {
                priorityLeft = lhs.startsWith(priorities.get(i)) ? priorityLeft : priorityLeft - (size - i);
                priorityRight = rhs.startsWith(priorities.get(i)) ? priorityRight : priorityRight - (size - i);
            }
            if (priorityLeft == priorityRight){
                result =  lhs.compareToIgnoreCase(rhs);
            }else{
                result =  priorityLeft < priorityRight ? 1 : -1;
            }
        }



        return result;
    }


}
