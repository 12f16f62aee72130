package app.aeps.receipt;

import java.util.ArrayList;

import app.agent.core.login.channel.Channel;
import com.google.gson.reflect.TypeToken;

/**
 * Type token for a list of channels.
 */
public class ItemListTypeToken extends TypeToken<ArrayList<Channel>> {
    /**
     * Subclassing keeps ArrayList<Channel> in the superclass signature, where it stays readable at
     * run time despite erasure.
     */
    public ItemListTypeToken(AepsFragment fragment) {}
}
