package elvelor.core.dexbuild.org;

public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int searchInput = R.id.search_input;
    public static final int configList = R.id.config_list;
    public static final int titleText = R.id.title_text;
    public static final int confirmButton = R.id.confirm_button;
    public static final int emptyView = R.id.empty_view;
    public static final int headerText = R.id.header_text;
    public static final int accentText = R.id.accent_text;
    public static final int smallTextFirst = R.id.small_text_first;
    public static final int smallTextSecond = R.id.small_text_second;
    public static final int headerBar = R.id.header_bar;
    public static final int contentLayout = R.id.content_layout;
    public static final int clearSearchButton = R.id.clear_search_button;
    public static final int applySearchButton = R.id.apply_search_button;
    public static final int backButton = R.id.back_button;
    public static final int menuButton = R.id.menu_button;
    public static final int itemDragHandle = R.id.item_drag_handle;
    public static final int container = R.id.container;
    public static final int tintLayout = R.id.tint_layout;
    public static final int filterLayout = R.id.filter_layout;
    public static final int iconView = R.id.icon_view;
    public static final int subtitleText = R.id.subtitle_text;
    public static final int detailText = R.id.detail_text;
    public static final int ipPart1Input = R.id.ip_part1_input;
    public static final int ipPart2Input = R.id.ip_part2_input;
    public static final int ipPart3Input = R.id.ip_part3_input;
    public static final int ipPart4Input = R.id.ip_part4_input;
    public static final int dialogHeader = R.id.dialog_header;
    public static final int dialogTitle = R.id.dialog_title;
    public static final int dialogLabel = R.id.dialog_label;
    public static final int dialogMessage = R.id.dialog_message;
    public static final int dialogSaveButton = R.id.dialog_save_button;
    public static final int dialogCancelButton = R.id.dialog_cancel_button;
    public static final int configListButton = R.id.config_list_button;
    public static final int configListSecondButton = R.id.config_list_second_button;
}
