package app.money.transfer.dmt.ui;

import app.agent.core.login.channel.Channel;
import app.money.transfer.dmt.model.Sender;

import java.util.ArrayList;

/** Holds the DMT channels offered to the agent and the one selected. */
public class ChannelSelector {

    /** Implemented by the DMT host: move the sender to another channel and continue the payment there. */
    public interface ChannelSwitchListener {
        void switchChannel(String currentChannelId, String nextChannelId, Sender sender, String beneficiaryId);
    }

    public ArrayList<Channel> channels = new ArrayList<>();
    public Channel selectedChannel;

    public void setChannels(ArrayList<Channel> channels) {
        this.channels = channels;
        this.selectedChannel = channels.size() == 1 ? channels.get(0) : null;
    }

    public void select(int position) {
        selectedChannel = position >= 0 && position < channels.size() ? channels.get(position) : null;
    }

    /** The selected channel, or null when none is selected. */
    public Channel getSelectedChannel() {
        return selectedChannel;
    }
}
