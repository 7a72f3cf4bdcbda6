/*
 * Checked exception whose message is the given name, with no other state.
 */
package com.selteno.keyboard.theme.fairyland.advertising;

public class NoSuchIntertitialException extends Exception {
    public NoSuchIntertitialException(String name){
        super(name);
    }

    private static final long serialVersionUID = 1L;
}
