/*
 * Makes 32-character order ids by stripping the dashes from a random UUID.
 */
package com.game.sdk;

import java.util.UUID;

public class SGHelper {
    /**
     * A new random id on each call, used as the game's order id.
     */
    public static String createUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
