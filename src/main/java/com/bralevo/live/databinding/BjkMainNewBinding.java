/*
 * Binds the top-level blackjack screen: it maps the root frame, drawer, background and message
 * containers plus three included layouts, and forwards five game objects to the included drawer
 * content binding. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under a lock and pushes only the values whose
 * bits are set. Bit 0x100, set by invalidateAll, makes every block run once.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.PhoneBjController;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetManager;

public class BjkMainNewBinding extends ViewDataBinding {
  /**
   * Built in the static block: sIncludes places included layouts under their parent slots, and
   * sViewsWithIds maps plain view ids to their slots in the bindings array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  public BjkMainNewBinding(@NonNull DataBindingComponent config, @NonNull View root) {
    // Six observed slots, ids 0 to 5 as in onFieldChange, and a seven-entry bindings array indexed
    // 0 to 6 as read below.
    super(config, root, 6);
    final Object[] bindings = mapBindings(config, root, 7, sIncludes, sViewsWithIds);
    this.backgroundLayout = (android.widget.FrameLayout) bindings[5];
    this.content = (com.bralevo.live.databinding.BjkDrawerContentBinding) bindings[2];
    // Registering the included binding routes its whole-object changes to onFieldChange, which
    // marks this parent dirty.
    setContainedBinding(this.content);
    this.drawer = (com.bralevo.live.roulette.ui.views.RltGameDrawerLayout) bindings[1];
    // Clears the view tag, which the layout used to mark bound views during mapping; setRootTag
    // then tags the root so the binding can be found from it.
    this.drawer.setTag(null);
    this.gameNavigationDrawer = (com.bralevo.live.databinding.GameNavigationDrawerNewBinding) bindings[3];
    setContainedBinding(this.gameNavigationDrawer);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.chatFrontLayout = (com.bralevo.live.databinding.ChatFrontLayoutBinding) bindings[4];
    setContainedBinding(this.chatFrontLayout);
    this.topMessageContainer = (android.widget.FrameLayout) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags with the single bit 0x100, replacing the all-ones start value; each
      // mask in executeBindings includes 0x100, so every block runs on the next pass.
      mDirtyFlags = 0x100L;
    }
    // The included bindings have their own flags, so they are invalidated separately.
    content.invalidateAll();
    gameNavigationDrawer.invalidateAll();
    chatFrontLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (content.hasPendingBindings()) {
      return true;
    }
    if (gameNavigationDrawer.hasPendingBindings()) {
      return true;
    }
    if (chatFrontLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Maps a numeric variable id to its typed setter; an unknown id changes nothing and returns
    // false, and a value of the wrong type fails at the cast.
    if (16 == variableId) {
      setBjContext((BJContext) variable);
    }
    else if (89 == variableId) {
      setModel((BlackjackViewModel) variable);
    }
    else if (51 == variableId) {
      setGameContext((GameContext) variable);
    }
    else if (13 == variableId) {
      setBetManager((BetManager) variable);
    }
    else if (29 == variableId) {
      setController((PhoneBjController) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBjContext(@Nullable BJContext bjContext) {
    // updateRegistration on slot 1 moves the change listener from the previous context to the new
    // one, or removes it for null, so later changes inside the object reach onChangeBjContext.
    updateRegistration(1, bjContext);
    this.mBjContext = bjContext;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // requestRebind schedules executeBindings instead of updating views at once, so several
    // setters called in a row share one pass.
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Nullable
  public BJContext getBjContext() {
    return mBjContext;
  }
  public void setModel(@Nullable BlackjackViewModel model) {
    updateRegistration(3, model);
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(89);
    super.requestRebind();
  }
  @Nullable
  public BlackjackViewModel getModel() {
    return mModel;
  }
  public void setGameContext(@Nullable GameContext gameContext) {
    updateRegistration(4, gameContext);
    this.mGameContext = gameContext;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  @Nullable
  public GameContext getGameContext() {
    return mGameContext;
  }
  public void setBetManager(@Nullable BetManager betManager) {
    updateRegistration(5, betManager);
    this.mBetManager = betManager;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Nullable
  public BetManager getBetManager() {
    return mBetManager;
  }
  public void setController(@Nullable PhoneBjController controller) {
    // Unlike the other four variables, the controller has no observed slot, so only assigning a
    // new one sets bit 0x40; changes inside it do not cause a rebind.
    this.mController = controller;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Nullable
  public PhoneBjController getController() {
    return mController;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration or to an included binding; returning
    // true makes the binding rebind, false ignores the event.
    switch (localFieldId) {
      case 0 :
        return onChangeContent((com.bralevo.live.databinding.BjkDrawerContentBinding) object, fieldId);
      case 1 :
        return onChangeBjContext((com.bralevo.live.bj.BJContext) object, fieldId);
      case 2 :
        return onChangeGameNavigationDrawer((com.bralevo.live.databinding.GameNavigationDrawerNewBinding) object, fieldId);
      case 3 :
        return onChangeModel((com.bralevo.live.bj.model.BlackjackViewModel) object, fieldId);
      case 4 :
        return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
      case 5 :
        return onChangeBetManager((com.bralevo.live.logic.bets.BetManager) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContent(com.bralevo.live.databinding.BjkDrawerContentBinding content, int fieldId) {
    // Field id 0 denotes a change of the whole object; the finer property ids of the child binding
    // are ignored here.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBjContext(com.bralevo.live.bj.BJContext bjContext, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 70) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGameNavigationDrawer(com.bralevo.live.databinding.GameNavigationDrawerNewBinding gameNavigationDrawer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModel(com.bralevo.live.bj.model.BlackjackViewModel model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGameContext(com.bralevo.live.logic.GameContext gameContext, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBetManager(com.bralevo.live.logic.bets.BetManager betManager, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a setter running during this pass
      // leaves its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bralevo.live.bj.BJContext bjContext = mBjContext;
    com.bralevo.live.bj.model.BlackjackViewModel model = mModel;
    com.bralevo.live.logic.GameContext gameContext = mGameContext;
    com.bralevo.live.logic.bets.BetManager betManager = mBetManager;
    com.bralevo.live.bj.PhoneBjController controller = mController;
    boolean androidxDatabindingViewDataBindingSafeUnboxBjContextIsWatcher = false;

    // Mask 0x182 joins a new context (0x2), a changed isWatcher property (0x80) and full
    // invalidation (0x100); with a null context the flag stays false.
    if ((dirtyFlags & 0x182L) != 0) {



            if (bjContext != null) {
              androidxDatabindingViewDataBindingSafeUnboxBjContextIsWatcher = bjContext.getIsWatcher();
            }
    }
    // Each forward runs when its own bit or 0x100 is set; after only setGameContext the flags are
    // 0x10, so only the 0x110 block matches and only the game context reaches the content binding.
    if ((dirtyFlags & 0x140L) != 0) {

      this.content.setController(controller);
    }
    if ((dirtyFlags & 0x110L) != 0) {

      this.content.setGameContext(gameContext);
    }
    if ((dirtyFlags & 0x102L) != 0) {

      this.content.setBjContext(bjContext);
    }
    if ((dirtyFlags & 0x120L) != 0) {

      this.content.setBetManager(betManager);
    }
    if ((dirtyFlags & 0x108L) != 0) {

      this.content.setModel(model);
    }
    if ((dirtyFlags & 0x100L) != 0) {

      // Reads the dimension resource only on full invalidation, because no variable bit is part of
      // this mask.
      this.gameNavigationDrawer.setMenuMarginTop(this.getRoot().getResources().getDimension(R.dimen.bj_menu_margin_top));
    }
    if ((dirtyFlags & 0x182L) != 0) {

      this.chatFrontLayout.setIsWatcher(androidxDatabindingViewDataBindingSafeUnboxBjContextIsWatcher);
    }
    // The included bindings are flushed in the same pass, after the values above were forwarded to
    // them.
    executeBindingsOn(content);
    executeBindingsOn(gameNavigationDrawer);
    executeBindingsOn(chatFrontLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): content
      flag 1 (0x2L): bjContext
      flag 2 (0x4L): gameNavigationDrawer
      flag 3 (0x8L): model
      flag 4 (0x10L): gameContext
      flag 5 (0x20L): betManager
      flag 6 (0x40L): controller
      flag 7 (0x80L): bjContext.isWatcher
      flag 8 (0x100L): null
    flag mapping end*/
  @Nullable
  private  com.bralevo.live.bj.BJContext mBjContext;
  @Nullable
  private  com.bralevo.live.bj.model.BlackjackViewModel mModel;
  @Nullable
  private  com.bralevo.live.logic.GameContext mGameContext;
  @Nullable
  private  com.bralevo.live.logic.bets.BetManager mBetManager;
  @Nullable
  private  com.bralevo.live.bj.PhoneBjController mController;
  @NonNull
  public final android.widget.FrameLayout backgroundLayout;
  @Nullable
  public final com.bralevo.live.databinding.BjkDrawerContentBinding content;
  @NonNull
  public final com.bralevo.live.roulette.ui.views.RltGameDrawerLayout drawer;
  @Nullable
  public final com.bralevo.live.databinding.GameNavigationDrawerNewBinding gameNavigationDrawer;
  @NonNull
  private final android.widget.FrameLayout rootLayout;
  @Nullable
  private final com.bralevo.live.databinding.ChatFrontLayoutBinding chatFrontLayout;
  @NonNull
  public final android.widget.FrameLayout topMessageContainer;
  static {
    // Seven slots match the bindings array: slot 0 (root) includes chat_front_layout at slot 4,
    // and slot 1 (drawer) includes the drawer content and the navigation drawer at slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"chat_front_layout"}, new int[] {4}, new int[] {R.layout.chat_front_layout});
    sIncludes.setIncludes(1, new String[] {"bjk_drawer_content", "game_navigation_drawer_new"}, new int[] {2, 3},
        new int[] {R.layout.bjk_drawer_content, R.layout.game_navigation_drawer_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background_layout, 5);
    sViewsWithIds.put(R.id.top_message_container, 6);
  }
  @NonNull
  public static BjkMainNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BjkMainNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<BjkMainNewBinding>inflate(inflater, com.bralevo.live.R.layout.bjk_main_new, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static BjkMainNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BjkMainNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates the plain view and then binds it, so this path also passes the tag check in bind.
    return bind(inflater.inflate(com.bralevo.live.R.layout.bjk_main_new, null, false), bindingComponent);
  }
  @NonNull
  public static BjkMainNewBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BjkMainNewBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // A view whose tag differs from the one the bjk_main_new root carries is rejected with an
    // exception before any binding is built.
    if (!"layout/bjk_main_new_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BjkMainNewBinding(bindingComponent, view);
  }
}
