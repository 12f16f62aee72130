package app.response;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Stack;

/**
 * Tab navigator used by the bottom-tab dashboards: one stack of fragments per tab, shown one at a
 * time in a single container. switchTab shows a tab (its top fragment, or the root fragment the
 * provider builds for it), pushFragment/popFragment move inside the current tab, clearStack goes
 * back to the tab's root. The hosts are told about every change through FragmentAttachListener.
 *
 * The hosts call the same things by several names (switchTab/navigateTo/selectTab/showTab,
 * pushFragment/showFragment/notifyFragmentReady/onFragmentReady, ...); every name below is one of
 * these, and the aliased fields (stacks/fragmentStacks, selectedTabIndex/stackIndex/selectedIndex,
 * tagCount/tabIndex) always hold the same value.
 */
public class FragmentNavigator {
    public static final String TAG = FragmentNavigator.class.getSimpleName();
    public static final String tag = TAG;

    /** Index meaning "no tab shown yet". */
    public static final int NO_TAB = -1;

    // Keys of the saved state (the three families of names are the same keys).
    public static final String EXTRA_TAG_COUNT = FragmentNavigator.class.getName() + ":EXTRA_TAG_COUNT";
    public static final String EXTRA_SELECTED_TAB_INDEX = FragmentNavigator.class.getName() + ":EXTRA_SELECTED_TAB_INDEX";
    public static final String EXTRA_CURRENT_FRAGMENT = FragmentNavigator.class.getName() + ":EXTRA_CURRENT_FRAGMENT";
    public static final String EXTRA_FRAGMENT_STACK = FragmentNavigator.class.getName() + ":EXTRA_FRAGMENT_STACK";
    public static final String KEY_TAB_INDEX = EXTRA_TAG_COUNT;
    public static final String KEY_TAG_COUNT = EXTRA_TAG_COUNT;
    public static final String KEY_STACK_INDEX = EXTRA_SELECTED_TAB_INDEX;
    public static final String KEY_SELECTED_INDEX = EXTRA_SELECTED_TAB_INDEX;
    public static final String KEY_CURRENT_TAG = EXTRA_CURRENT_FRAGMENT;
    public static final String KEY_CURRENT_FRAGMENT = EXTRA_CURRENT_FRAGMENT;
    public static final String KEY_STACKS = EXTRA_FRAGMENT_STACK;
    public static final String KEY_FRAGMENT_STACKS = EXTRA_FRAGMENT_STACK;

    public final FragmentManager fragmentManager;
    public final int containerId;
    /** One stack per tab; fragmentStacks is the same list. */
    public final List<Stack<Fragment>> stacks;
    public final List<Stack<Fragment>> fragmentStacks;
    public Fragment currentFragment;

    public int selectedTabIndex = NO_TAB;
    public int stackIndex = NO_TAB;
    public int selectedIndex = NO_TAB;
    public int tagCount;
    public int tabIndex;

    public FragmentProvider provider;
    public FragmentAttachListener listener;
    public FragmentAttachListener attachListener;
    public NavigatorCallback navigatorCallback;
    public TabChangeCallback tabChangeCallback;
    public ActionBarListener actionBarListener;
    public NavigatorRefreshListener refreshListener;
    public FragmentShowListener fragmentShowListener;

    public boolean executingTransaction;

    public FragmentNavigator(FragmentNavigatorBuilder builder, Bundle savedInstanceState) {
        this(builder, savedInstanceState, null);
    }

    public FragmentNavigator(FragmentNavigatorBuilder builder, Bundle savedInstanceState, Object unused) {
        this.fragmentManager = builder.fragmentManager;
        this.containerId = builder.containerId;
        this.stacks = new ArrayList<>();
        this.fragmentStacks = this.stacks;
        this.provider = builder.provider;
        this.attachListener = builder.attachListener != null ? builder.attachListener : builder.transactionListener;
        this.listener = builder.listener != null ? builder.listener : this.attachListener;
        this.navigatorCallback = builder.navigatorCallback;
        this.tabChangeCallback = builder.tabChangeCallback;
        this.actionBarListener = builder.actionBarListener;
        this.refreshListener = builder.refreshListener;
        this.fragmentShowListener = builder.fragmentShowListener;
        if (this.provider == null) {
            for (Object candidate : listeners()) {
                if (candidate instanceof FragmentProvider) {
                    this.provider = (FragmentProvider) candidate;
                    break;
                }
            }
        }
        int count = Math.max(builder.tabCount, builder.fragmentCount);
        if (savedInstanceState == null || !restoreFromBundle(savedInstanceState, count)) {
            stacks.clear();
            for (int i = 0; i < count; i++) {
                stacks.add(new Stack<Fragment>());
            }
        }
    }

    // ---- tabs ----

    /** Shows the tab at index: its top fragment if it has one, else the provider's root fragment. */
    public void switchTab(int index) {
        if (index >= stacks.size()) {
            throw new IndexOutOfBoundsException("Can't switch to a tab that hasn't been initialized, Index : "
                    + index + ", current stack size : " + stacks.size());
        }
        if (selectedTabIndex == index) {
            return;
        }
        setSelected(index);
        FragmentTransaction transaction = createTransaction(null);
        detachCurrent(transaction);
        Fragment fragment = null;
        if (index != NO_TAB) {
            fragment = reattachPrevious(transaction);
            if (fragment == null) {
                fragment = getRootFragment(index);
                transaction.add(containerId, fragment, generateTag(fragment));
            }
        }
        transaction.commit();
        executePending();
        currentFragment = fragment;
        notifyTabChanged(fragment, index);
    }

    public void navigateTo(int index) {
        switchTab(index);
    }

    public void selectTab(int index) {
        switchTab(index);
    }

    public void showTab(int index) {
        switchTab(index);
    }

    // ---- fragments inside the current tab ----

    /** Puts fragment on top of the current tab's stack and shows it. */
    public void pushFragment(Fragment fragment) {
        if (fragment == null || selectedTabIndex == NO_TAB) {
            return;
        }
        FragmentTransaction transaction = createTransaction(null);
        detachCurrent(transaction);
        transaction.add(containerId, fragment, generateTag(fragment));
        transaction.commit();
        executePending();
        stacks.get(selectedTabIndex).push(fragment);
        currentFragment = fragment;
        notifyTransaction(fragment, TransactionType.PUSH);
    }

    public void showFragment(Fragment fragment) {
        pushFragment(fragment);
    }

    public void notifyFragmentReady(Fragment fragment) {
        pushFragment(fragment);
    }

    public void onFragmentReady(Fragment fragment) {
        pushFragment(fragment);
    }

    /** Removes the top fragment of the current tab and shows the one under it. */
    public void popFragment() {
        if (isRootFragment()) {
            return;
        }
        Stack<Fragment> stack = stacks.get(selectedTabIndex);
        FragmentTransaction transaction = createTransaction(null);
        removeTop(stack, transaction);
        notifyTransaction(showTop(stack, transaction), TransactionType.POP);
    }

    /** Replaces the top fragment of the current tab with fragment. */
    public void replaceFragment(Fragment fragment) {
        if (fragment == null || selectedTabIndex == NO_TAB) {
            return;
        }
        Stack<Fragment> stack = stacks.get(selectedTabIndex);
        FragmentTransaction transaction = createTransaction(null);
        if (!stack.isEmpty()) {
            removeTop(stack, transaction);
        }
        transaction.add(containerId, fragment, generateTag(fragment));
        transaction.commit();
        executePending();
        stack.push(fragment);
        currentFragment = fragment;
        notifyTransaction(fragment, TransactionType.REPLACE);
    }

    /** Pops the current tab down to its root fragment. */
    public void clearStack(Object transactionOptions) {
        if (selectedTabIndex == NO_TAB) {
            return;
        }
        Stack<Fragment> stack = stacks.get(selectedTabIndex);
        if (stack.size() <= 1) {
            return;
        }
        FragmentTransaction transaction = createTransaction(transactionOptions);
        while (stack.size() > 1) {
            removeTop(stack, transaction);
        }
        notifyTransaction(showTop(stack, transaction), TransactionType.REPLACE);
    }

    /** Pops the top of stack and removes it (the added instance found by its tag, if any) within transaction. */
    private void removeTop(Stack<Fragment> stack, FragmentTransaction transaction) {
        Fragment top = stack.pop();
        Fragment added = top.getTag() != null ? fragmentManager.findFragmentByTag(top.getTag()) : null;
        transaction.remove(added != null ? added : top);
    }

    /**
     * After removeTop: shows what is left of the current tab (re-attached, else its top or its root
     * fragment), commits transaction and returns the fragment now shown.
     */
    private Fragment showTop(Stack<Fragment> stack, FragmentTransaction transaction) {
        Fragment fragment = reattachPrevious(transaction);
        if (fragment == null) {
            if (stack.isEmpty()) {
                fragment = getRootFragment(selectedTabIndex);
                transaction.add(containerId, fragment, generateTag(fragment));
            } else {
                fragment = stack.peek();
                transaction.add(containerId, fragment, fragment.getTag());
            }
        }
        transaction.commit();
        executePending();
        currentFragment = fragment;
        return fragment;
    }

    public void clearStack() {
        clearStack(null);
    }

    public void detachFragment(Object transactionOptions) {
        clearStack(transactionOptions);
    }

    public void resetTab(Object transactionOptions) {
        clearStack(transactionOptions);
    }

    /** True when the current tab shows its root fragment (or no tab is shown). */
    public boolean isRootFragment() {
        return selectedTabIndex == NO_TAB || stacks.get(selectedTabIndex).size() <= 1;
    }

    public boolean isAtRoot() {
        return isRootFragment();
    }

    // ---- transaction helpers (also used directly by some hosts) ----

    public FragmentTransaction createTransaction(Object transactionOptions) {
        return fragmentManager.beginTransaction();
    }

    public FragmentTransaction beginTransaction(Object transactionOptions) {
        return createTransaction(transactionOptions);
    }

    /** Detaches the fragment now shown, if any, within transaction. */
    public void detachCurrent(FragmentTransaction transaction) {
        Fragment current = getCurrentFragment();
        if (current != null) {
            transaction.detach(current);
        }
    }

    public void prepareTransaction(FragmentTransaction transaction) {
        detachCurrent(transaction);
    }

    /** Re-attaches the top fragment of the current tab if the fragment manager still holds it. */
    public Fragment reattachPrevious(FragmentTransaction transaction) {
        if (selectedTabIndex == NO_TAB) {
            return null;
        }
        Stack<Fragment> stack = stacks.get(selectedTabIndex);
        if (stack.isEmpty()) {
            return null;
        }
        String topTag = stack.peek().getTag();
        Fragment fragment = topTag != null ? fragmentManager.findFragmentByTag(topTag) : null;
        if (fragment != null) {
            transaction.attach(fragment);
        }
        return fragment;
    }

    public void executePending() {
        if (!executingTransaction) {
            executingTransaction = true;
            try {
                fragmentManager.executePendingTransactions();
            } finally {
                executingTransaction = false;
            }
        }
    }

    public void finishTransaction() {
        executePending();
    }

    /**
     * A fragment whose class has a public static TAG (the operator lists, whose reply handler
     * checks their tag against it) is tagged with it while no other fragment holds it; any other
     * gets its class name and a count.
     */
    public String generateTag(Fragment fragment) {
        tagCount++;
        tabIndex = tagCount;
        try {
            Object classTag = fragment.getClass().getField("TAG").get(null);
            if (classTag instanceof String && fragmentManager.findFragmentByTag((String) classTag) == null) {
                return (String) classTag;
            }
        } catch (ReflectiveOperationException e) {
            // no TAG of its own
        }
        return fragment.getClass().getName() + tagCount;
    }

    public String tagFor(Fragment fragment) {
        return generateTag(fragment);
    }

    /**
     * The root fragment of tab index: the bottom of its stack if there is one, else a new one from
     * the provider, which is then put on the stack.
     */
    public Fragment getRootFragment(int index) {
        Stack<Fragment> stack = stacks.get(index);
        Fragment fragment = null;
        if (!stack.isEmpty()) {
            fragment = stack.peek();
        } else if (provider != null) {
            fragment = provider.getTabFragment(index);
            if (fragment != null) {
                stack.push(fragment);
            }
        }
        if (fragment == null) {
            throw new IllegalStateException("Either you haven't passed in a fragment provider, or the root fragment for tab "
                    + index + " is null");
        }
        return fragment;
    }

    /** The fragment now shown: currentFragment while attached, else the top of the current stack. */
    public Fragment getCurrentFragment() {
        if (currentFragment != null && currentFragment.isAdded() && !currentFragment.isDetached()) {
            return currentFragment;
        }
        if (selectedTabIndex == NO_TAB || selectedTabIndex >= stacks.size()) {
            return null;
        }
        Stack<Fragment> stack = stacks.get(selectedTabIndex);
        if (!stack.isEmpty()) {
            String topTag = stack.peek().getTag();
            Fragment fragment = topTag != null ? fragmentManager.findFragmentByTag(topTag) : null;
            if (fragment != null) {
                currentFragment = fragment;
            }
            return fragment;
        }
        return null;
    }

    public int getCurrentStackIndex() {
        return selectedTabIndex;
    }

    // ---- saved state ----

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        outState.putInt(EXTRA_TAG_COUNT, tagCount);
        outState.putInt(EXTRA_SELECTED_TAB_INDEX, selectedTabIndex);
        if (currentFragment != null) {
            outState.putString(EXTRA_CURRENT_FRAGMENT, currentFragment.getTag());
        }
        try {
            JSONArray stackArray = new JSONArray();
            for (Stack<Fragment> stack : stacks) {
                JSONArray tagArray = new JSONArray();
                for (Fragment fragment : stack) {
                    tagArray.put(fragment.getTag());
                }
                stackArray.put(tagArray);
            }
            outState.putString(EXTRA_FRAGMENT_STACK, stackArray.toString());
        } catch (Throwable t) {
            Log.e(TAG, "onSaveInstanceState: " + t);
        }
    }

    public void saveInstanceState(Bundle outState) {
        onSaveInstanceState(outState);
    }

    public void saveState(Bundle outState) {
        onSaveInstanceState(outState);
    }

    /** Rebuilds the stacks from the tags saved by onSaveInstanceState; false if nothing usable was saved. */
    public boolean restoreFromBundle(Bundle savedInstanceState, int count) {
        String stacksJson = savedInstanceState.getString(EXTRA_FRAGMENT_STACK);
        if (stacksJson == null) {
            return false;
        }
        try {
            JSONArray stackArray = new JSONArray(stacksJson);
            List<Stack<Fragment>> restored = new ArrayList<>();
            for (int i = 0; i < stackArray.length(); i++) {
                JSONArray tagArray = stackArray.getJSONArray(i);
                Stack<Fragment> stack = new Stack<>();
                for (int j = 0; j < tagArray.length(); j++) {
                    String fragmentTag = tagArray.isNull(j) ? null : tagArray.getString(j);
                    Fragment fragment = fragmentTag != null ? fragmentManager.findFragmentByTag(fragmentTag) : null;
                    if (fragment != null) {
                        stack.push(fragment);
                    }
                }
                restored.add(stack);
            }
            while (restored.size() < count) {
                restored.add(new Stack<Fragment>());
            }
            stacks.clear();
            stacks.addAll(restored);
            tagCount = savedInstanceState.getInt(EXTRA_TAG_COUNT, 0);
            tabIndex = tagCount;
            int selected = savedInstanceState.getInt(EXTRA_SELECTED_TAB_INDEX, NO_TAB);
            setSelected(selected < stacks.size() ? selected : NO_TAB);
            String currentTag = savedInstanceState.getString(EXTRA_CURRENT_FRAGMENT);
            currentFragment = currentTag != null ? fragmentManager.findFragmentByTag(currentTag) : null;
            return true;
        } catch (Throwable t) {
            Log.e(TAG, "restoreFromBundle: " + t);
            return false;
        }
    }

    // ---- listeners ----

    private void setSelected(int index) {
        selectedTabIndex = index;
        stackIndex = index;
        selectedIndex = index;
    }

    /** Every distinct listener object the builder was given, each once. */
    private List<FragmentAttachListener> listeners() {
        IdentityHashMap<Object, Boolean> seen = new IdentityHashMap<>();
        List<FragmentAttachListener> result = new ArrayList<>();
        FragmentAttachListener[] all = {attachListener, listener, navigatorCallback, tabChangeCallback,
                actionBarListener, refreshListener, fragmentShowListener};
        for (FragmentAttachListener candidate : all) {
            if (candidate != null && !seen.containsKey(candidate)) {
                seen.put(candidate, Boolean.TRUE);
                result.add(candidate);
            }
        }
        return result;
    }

    private void notifyTabChanged(Fragment fragment, int index) {
        for (FragmentAttachListener target : listeners()) {
            target.onTabFragmentReady(fragment, index);
        }
    }

    private void notifyTransaction(Fragment fragment, TransactionType type) {
        for (FragmentAttachListener target : listeners()) {
            target.onFragmentAttached(fragment, type);
        }
    }

    // ---- builder ----

    public static class FragmentNavigatorBuilder {
        public final FragmentManager fragmentManager;
        public final int containerId;
        public Bundle savedState;
        /** The saved state again, under the name some hosts use. */
        public Bundle stacks;
        public int tabCount;
        public int fragmentCount;
        public FragmentProvider provider;
        public FragmentAttachListener attachListener;
        public FragmentAttachListener transactionListener;
        public FragmentAttachListener listener;
        public NavigatorCallback navigatorCallback;
        public TabChangeCallback tabChangeCallback;
        public ActionBarListener actionBarListener;
        public NavigatorRefreshListener refreshListener;
        public FragmentShowListener fragmentShowListener;

        public FragmentNavigatorBuilder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            this.savedState = savedInstanceState;
            this.stacks = savedInstanceState;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public FragmentNavigatorBuilder setFragmentProvider(FragmentProvider provider, int count) {
            this.provider = provider;
            this.tabCount = count;
            this.fragmentCount = count;
            return this;
        }

        public FragmentNavigatorBuilder setRootFragmentProvider(FragmentProvider provider, int count) {
            return setFragmentProvider(provider, count);
        }

        public FragmentNavigatorBuilder rootFragmentListener(FragmentProvider provider, int count) {
            return setFragmentProvider(provider, count);
        }

        public FragmentNavigatorBuilder rootFragments(FragmentProvider provider, int count) {
            return setFragmentProvider(provider, count);
        }

        public FragmentNavigatorBuilder setProvider(FragmentProvider provider, int count) {
            return setFragmentProvider(provider, count);
        }

        public FragmentNavigator build() {
            return new FragmentNavigator(this, savedState);
        }
    }

    public static class Builder extends FragmentNavigatorBuilder {
        public Builder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            super(savedInstanceState, fragmentManager, containerId);
        }
    }

    public static class NavigatorBuilder extends FragmentNavigatorBuilder {
        public NavigatorBuilder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            super(savedInstanceState, fragmentManager, containerId);
        }
    }

    // ---- transaction kinds passed to the listeners ----

    public interface FragmentTransactionListener {
    }

    public interface NavigatorTab extends FragmentTransactionListener {
    }

    public interface FragmentEntry extends FragmentTransactionListener {
    }

    public interface ActionBarConfig extends FragmentTransactionListener {
    }

    public enum TransactionType implements NavigatorTab, FragmentEntry, ActionBarConfig {
        PUSH, POP, REPLACE
    }

    // ---- host interfaces ----

    /**
     * Told about each change. The hosts implement it under different method names; each default
     * hands on to the next name, so the one name a host overrides is the one that runs.
     */
    public interface FragmentAttachListener {
        // A fragment was pushed, popped or the stack cleared.
        default void onFragmentAttached(Fragment fragment, FragmentTransactionListener type) {
            onFragmentTransaction(fragment, type);
        }

        default void onFragmentTransaction(Fragment fragment, FragmentTransactionListener type) {
            onFragmentChanged(fragment, type);
        }

        default void onFragmentChanged(Fragment fragment, FragmentTransactionListener type) {
            onTabStateChanged(fragment, type);
        }

        default void onTabStateChanged(Fragment fragment, FragmentTransactionListener type) {
            onFragmentDetached(fragment, type);
        }

        default void onFragmentDetached(Fragment fragment, FragmentTransactionListener type) {
            updateActionBar(fragment, type instanceof NavigatorTab ? (NavigatorTab) type : null);
        }

        default void updateActionBar(Fragment fragment, NavigatorTab type) {
            onFragmentSelected(fragment, type instanceof FragmentEntry ? (FragmentEntry) type : null);
        }

        default void onFragmentSelected(Fragment fragment, FragmentEntry type) {
            setupActionBar(fragment, type instanceof ActionBarConfig ? (ActionBarConfig) type : null);
        }

        default void setupActionBar(Fragment fragment, ActionBarConfig type) {
        }

        // A tab was shown.
        default void onTabFragmentReady(Fragment fragment, int index) {
            onTabChanged(fragment, index);
        }

        default void onTabChanged(Fragment fragment, int index) {
            onTabTransaction(fragment, index);
        }

        default void onTabTransaction(Fragment fragment, int index) {
            onTabPositionChanged(fragment, index);
        }

        default void onTabPositionChanged(Fragment fragment, int index) {
            onFragmentAttachedAt(fragment, index);
        }

        default void onFragmentAttachedAt(Fragment fragment, int index) {
            onFragmentAttached(fragment, index);
        }

        default void onFragmentAttached(Fragment fragment, int index) {
        }
    }

    /** Gives the root fragment of each tab; the hosts name the method differently (see FragmentAttachListener). */
    public interface FragmentProvider {
        default Fragment getTabFragment(int index) {
            return createRootFragment(index);
        }

        default Fragment createRootFragment(int index) {
            return getRootFragment(index);
        }

        default Fragment getRootFragment(int index) {
            return createFragment(index);
        }

        default Fragment createFragment(int index) {
            return getFragment(index);
        }

        default Fragment getFragment(int index) {
            return createTabFragment(index);
        }

        default Fragment createTabFragment(int index) {
            return null;
        }
    }

    public interface NavigatorListener extends FragmentAttachListener, FragmentProvider {
        void showFragment(Fragment fragment);
    }

    public interface NavigatorCallback extends FragmentAttachListener, FragmentProvider {
        void showFragment(Fragment fragment);
    }

    public interface FragmentShowListener extends FragmentAttachListener, FragmentProvider {
        void showFragment(Fragment fragment);
    }

    public interface NavigatorRefreshListener extends FragmentAttachListener, FragmentProvider {
        void refreshCurrent();
    }

    public interface TabChangeCallback extends FragmentAttachListener {
    }

    public interface ActionBarListener extends FragmentAttachListener {
    }
}
