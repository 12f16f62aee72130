package app.response;

import java.util.ArrayList;

/**
 * History of the bottom tabs the user selected, so Back can return to the previous tab.
 * The hosts read the list under several names; they are one list.
 */
public class BackStack {

    public final ArrayList<Integer> stack = new ArrayList<>();
    public final ArrayList<Integer> tabs = stack;
    public final ArrayList<Integer> entries = stack;
    public final ArrayList<Integer> tabHistory = stack;

    /** Records a selected tab; a tab already in the history moves to the top. */
    public void push(int tab) {
        stack.remove(Integer.valueOf(tab));
        stack.add(tab);
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public int size() {
        return stack.size();
    }

    /** Drops the current tab and returns the previous one (0 when there is none). */
    public int popPrevious() {
        if (!stack.isEmpty()) {
            stack.remove(stack.size() - 1);
        }
        return stack.isEmpty() ? 0 : stack.get(stack.size() - 1);
    }
}
