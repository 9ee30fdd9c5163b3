/*
 * Turns a layout id plus its inflated root view into the matching binding object, and turns a root
 * tag back into a layout id. getDataBinder looks the layout id up in layoutIdKeys to get a small
 * int key and switches on that key. It then checks that the view's tag names the expected layout
 * and constructs the binding. A wrong tag throws; an id it does not know gives null. getLayoutId
 * goes the other way, through InnerLayoutIdLookup.sKeys. collectDependencies adds the library's
 * base-adapters mapper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's layout resource ids to their data binding classes. A layout's root view carries
 * the tag "layout/<name>_0", which is checked before the binding is made.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to the switch key used in getDataBinder. 289 is only the starting
   * capacity; SparseIntArray grows as entries are put. Every key must be above zero, because get
   * returns 0 for a missing id and getDataBinder treats 0 as unknown.
   */
  private static final SparseIntArray layoutIdKeys = new SparseIntArray(289);

  static {
    // Each value put here must equal a case label in getDataBinder's switch; changing only one
    // side sends that layout to the null return. Entry order carries no meaning, which is why keys
    // such as 947, 501 or 1273 sit among much smaller ones.
    layoutIdKeys.put(R.layout.fragment_action_sheet, 803);
    layoutIdKeys.put(R.layout.item_layout, 805);
    layoutIdKeys.put(R.layout.vertical_item_layout, 806);
    layoutIdKeys.put(R.layout.text_layout, 947);
    layoutIdKeys.put(R.layout.card3, 1);
    layoutIdKeys.put(R.layout.card_content, 2);
    layoutIdKeys.put(R.layout.card_layout, 3);
    layoutIdKeys.put(R.layout.card_pair, 4);
    layoutIdKeys.put(R.layout.constraint, 5);
    layoutIdKeys.put(R.layout.detail_table, 6);
    layoutIdKeys.put(R.layout.frame, 7);
    layoutIdKeys.put(R.layout.frame2, 8);
    layoutIdKeys.put(R.layout.item_icon_button, 9);
    layoutIdKeys.put(R.layout.list_item, 10);
    layoutIdKeys.put(R.layout.list_screen, 11);
    layoutIdKeys.put(R.layout.navigation_drawer, 12);
    layoutIdKeys.put(R.layout.no_spaces_screen, 13);
    layoutIdKeys.put(R.layout.progress, 14);
    layoutIdKeys.put(R.layout.progress_header, 15);
    layoutIdKeys.put(R.layout.refresh_list3, 16);
    layoutIdKeys.put(R.layout.report_list_item, 17);
    layoutIdKeys.put(R.layout.selected_param_list, 18);
    layoutIdKeys.put(R.layout.sheet_header, 19);
    layoutIdKeys.put(R.layout.simple_frame, 20);
    layoutIdKeys.put(R.layout.simple_text, 21);
    layoutIdKeys.put(R.layout.status_bar, 22);
    layoutIdKeys.put(R.layout.status_icon, 23);
    layoutIdKeys.put(R.layout.status_item2, 24);
    layoutIdKeys.put(R.layout.status_label3, 25);
    layoutIdKeys.put(R.layout.status_row, 26);
    layoutIdKeys.put(R.layout.text_color, 27);
    layoutIdKeys.put(R.layout.text_input_form, 28);
    layoutIdKeys.put(R.layout.text_item, 29);
    layoutIdKeys.put(R.layout.text_pair, 30);
    layoutIdKeys.put(R.layout.text_row, 31);
    layoutIdKeys.put(R.layout.transaction_detail, 32);
    layoutIdKeys.put(R.layout.two_label, 33);
    layoutIdKeys.put(R.layout.footer_button, 34);
    layoutIdKeys.put(R.layout.icon_image, 35);
    layoutIdKeys.put(R.layout.long_header_layout, 36);
    layoutIdKeys.put(R.layout.multi_entry_item, 37);
    layoutIdKeys.put(R.layout.favorite_list_item, 38);
    layoutIdKeys.put(R.layout.favorites, 39);
    layoutIdKeys.put(R.layout.loading_item, 40);
    layoutIdKeys.put(R.layout.signature_name, 41);
    layoutIdKeys.put(R.layout.action_sheet, 42);
    layoutIdKeys.put(R.layout.calendar2_item_base, 43);
    layoutIdKeys.put(R.layout.line_chart, 44);
    layoutIdKeys.put(R.layout.donut_chart, 45);
    layoutIdKeys.put(R.layout.latest_score_card, 46);
    layoutIdKeys.put(R.layout.screen, 47);
    layoutIdKeys.put(R.layout.fragment_instance_list, 48);
    layoutIdKeys.put(R.layout.fragment_link_routing, 49);
    layoutIdKeys.put(R.layout.activity_environment_management, 50);
    layoutIdKeys.put(R.layout.item_reference_list, 51);
    layoutIdKeys.put(R.layout.item_reference_list_single, 52);
    layoutIdKeys.put(R.layout.parameter_multi_select_reference_list_item, 53);
    layoutIdKeys.put(R.layout.environment, 54);
    layoutIdKeys.put(R.layout.time_filter_dialog, 55);
    layoutIdKeys.put(R.layout.parameter_input_description, 56);
    layoutIdKeys.put(R.layout.chart_item_layout, 57);
    layoutIdKeys.put(R.layout.chart_footer_layout, 58);
    layoutIdKeys.put(R.layout.attached_file_item, 59);
    layoutIdKeys.put(R.layout.comment_buttons, 60);
    layoutIdKeys.put(R.layout.comment, 61);
    layoutIdKeys.put(R.layout.choice_header, 62);
    // Keys 64 and 65 are the two choice layouts whose bindings are defined above;
    // ChoiceSelectionBinding binds the first of them from inside its own constructor.
    layoutIdKeys.put(R.layout.choice_select_all_row, 64);
    layoutIdKeys.put(R.layout.choice_selection, 65);
    layoutIdKeys.put(R.layout.attachments_toolbar, 66);
    layoutIdKeys.put(R.layout.attachments_bottom_bar, 67);
    layoutIdKeys.put(R.layout.fragment_attachments, 68);
    layoutIdKeys.put(R.layout.list_segment_error, 70);
    layoutIdKeys.put(R.layout.fragment_list_segment, 71);
    layoutIdKeys.put(R.layout.drare_vel_attribution_item, 72);
    layoutIdKeys.put(R.layout.include_reservation_selected_poi, 73);
    layoutIdKeys.put(R.layout.include_nothing_matched_your_search_screen, 74);
    layoutIdKeys.put(R.layout.include_map_load_failure_screen, 75);
    layoutIdKeys.put(R.layout.footer_menu_button_parameter, 76);
    layoutIdKeys.put(R.layout.debug_drawer_trace_title_label_value_layout, 77);
    layoutIdKeys.put(R.layout.toolbar_cabrillo, 78);
    layoutIdKeys.put(R.layout.item_input_action, 79);
    layoutIdKeys.put(R.layout.item_input_action_icon, 80);
    layoutIdKeys.put(R.layout.layout_edit_title, 81);
    layoutIdKeys.put(R.layout.layout_alp_title_see_all, 82);
    layoutIdKeys.put(R.layout.toolbar_parameter_modal, 83);
    layoutIdKeys.put(R.layout.favorite_title, 84);
    layoutIdKeys.put(R.layout.more_tabs, 85);
    layoutIdKeys.put(R.layout.video_preview_view, 608);
    layoutIdKeys.put(R.layout.download_file_view, 607);
    layoutIdKeys.put(R.layout.alp_activity_menu, 606);
    layoutIdKeys.put(R.layout.signature_form, 605);
    layoutIdKeys.put(R.layout.app_params_activity, 604);
    layoutIdKeys.put(R.layout.environment_url, 603);
    layoutIdKeys.put(R.layout.activity_stream_fragment, 602);
    layoutIdKeys.put(R.layout.tab_item, 601);
    layoutIdKeys.put(R.layout.log_setting_toolbar, 86);
    layoutIdKeys.put(R.layout.fragment_log_setting, 87);
    layoutIdKeys.put(R.layout.slider_filter, 88);
    layoutIdKeys.put(R.layout.parameter_barcode_multi_bottom_sheet, 89);
    layoutIdKeys.put(R.layout.rest_call_history_item, 90);
    layoutIdKeys.put(R.layout.footer_button_parameter, 91);
    layoutIdKeys.put(R.layout.sort_type_item, 92);
    layoutIdKeys.put(R.layout.sort_bottom_sheet, 93);
    layoutIdKeys.put(R.layout.base_offline_tab_screen, 94);
    layoutIdKeys.put(R.layout.box_filter, 95);
    layoutIdKeys.put(R.layout.list_filter, 96);
    layoutIdKeys.put(R.layout.item_sorting, 97);
    layoutIdKeys.put(R.layout.duration_filter, 98);
    layoutIdKeys.put(R.layout.boolean_filter, 99);
    layoutIdKeys.put(R.layout.custom_map_sheet, 100);
    layoutIdKeys.put(R.layout.pin_keyboard, 101);
    layoutIdKeys.put(R.layout.header_item, 102);
    layoutIdKeys.put(R.layout.pagination_lock_item, 103);
    layoutIdKeys.put(R.layout.redirection_item, 104);
    layoutIdKeys.put(R.layout.redirections_fragment, 105);
    layoutIdKeys.put(R.layout.filter_fragment, 106);
    layoutIdKeys.put(R.layout.activity_filter, 107);
    layoutIdKeys.put(R.layout.individual_filter_item, 108);
    layoutIdKeys.put(R.layout.cells_template, 109);
    layoutIdKeys.put(R.layout.action_menu, 110);
    layoutIdKeys.put(R.layout.list_template_fragment, 111);
    layoutIdKeys.put(R.layout.selected_param_check_box, 112);
    layoutIdKeys.put(R.layout.score_card, 501);
    layoutIdKeys.put(R.layout.score_compact, 502);
    layoutIdKeys.put(R.layout.cell_pdf_media, 702);
    layoutIdKeys.put(R.layout.cell_text, 703);
    layoutIdKeys.put(R.layout.sgv_root, 704);
    layoutIdKeys.put(R.layout.cell_checklist, 705);
    layoutIdKeys.put(R.layout.cell_attachment, 706);
    layoutIdKeys.put(R.layout.video_unavailable_view, 901);
    layoutIdKeys.put(R.layout.row_switch, 902);
    layoutIdKeys.put(R.layout.card_item, 903);
    layoutIdKeys.put(R.layout.model_card_layout, 904);
    layoutIdKeys.put(R.layout.add_new_files_modal, 905);
    layoutIdKeys.put(R.layout.section_title, 906);
    layoutIdKeys.put(R.layout.search_action_button, 1273);
    layoutIdKeys.put(R.layout.fragment_global_search, 503);
    layoutIdKeys.put(R.layout.search_suggestion_item, 504);
    layoutIdKeys.put(R.layout.search_group, 505);
    layoutIdKeys.put(R.layout.global_search_results, 506);
    layoutIdKeys.put(R.layout.item_search_result_grid_view, 507);
    layoutIdKeys.put(R.layout.parameter_sgv, 710);
    layoutIdKeys.put(R.layout.fragment_notification_preferences, 907);
    layoutIdKeys.put(R.layout.loader_item, 908);
    layoutIdKeys.put(R.layout.appsee_settings, 909);
    layoutIdKeys.put(R.layout.calendar_base, 910);
    layoutIdKeys.put(R.layout.device_registration, 911);
    layoutIdKeys.put(R.layout.dialog_impersonation, 912);
    layoutIdKeys.put(R.layout.dismiss_time_picker_dialog, 913);
    layoutIdKeys.put(R.layout.folder_item, 914);
    layoutIdKeys.put(R.layout.fragment_calendar2_template, 915);
    layoutIdKeys.put(R.layout.fragment_calendar_template, 916);
    layoutIdKeys.put(R.layout.fragment_language_preferences, 917);
    layoutIdKeys.put(R.layout.fragment_mock_detail, 918);
    layoutIdKeys.put(R.layout.fragment_mock_list, 919);
    layoutIdKeys.put(R.layout.fragment_settings_debug, 920);
    layoutIdKeys.put(R.layout.fragment_temporary_banner, 921);
    layoutIdKeys.put(R.layout.icon_dialog, 922);
    layoutIdKeys.put(R.layout.impersonate_list_users, 923);
    layoutIdKeys.put(R.layout.item_mock_card, 924);
    layoutIdKeys.put(R.layout.item_settings_language_item, 925);
    layoutIdKeys.put(R.layout.notification_preference_item, 926);
    layoutIdKeys.put(R.layout.parameter_choice_summary, 927);
    layoutIdKeys.put(R.layout.parameter_dropdown, 928);
    layoutIdKeys.put(R.layout.parameter_image, 929);
    layoutIdKeys.put(R.layout.parameter_indoor_map, 930);
    layoutIdKeys.put(R.layout.parameter_reference_summary, 931);
    layoutIdKeys.put(R.layout.parameter_rich_text, 932);
    layoutIdKeys.put(R.layout.parameter_signature, 933);
    layoutIdKeys.put(R.layout.params_header, 934);
    layoutIdKeys.put(R.layout.picker_row, 935);
    layoutIdKeys.put(R.layout.profile_layout, 936);
    layoutIdKeys.put(R.layout.profile_list, 937);
    layoutIdKeys.put(R.layout.radio_item, 938);
    layoutIdKeys.put(R.layout.report_header, 939);
    layoutIdKeys.put(R.layout.row_push_notification_content, 940);
    layoutIdKeys.put(R.layout.signature_input_layout, 941);
    layoutIdKeys.put(R.layout.swipe_item, 942);
    layoutIdKeys.put(R.layout.swipe_list_layout, 943);
    layoutIdKeys.put(R.layout.theme_settings, 944);
    layoutIdKeys.put(R.layout.toolbar_simple, 945);
    layoutIdKeys.put(R.layout.variant_item, 946);
    layoutIdKeys.put(R.layout.adaptive_auth_activity_scan_qr, 948);
    layoutIdKeys.put(R.layout.alert_group_header_layout, 949);
    layoutIdKeys.put(R.layout.alerts_fragment_layout, 950);
    layoutIdKeys.put(R.layout.alp_visualization_section, 951);
    layoutIdKeys.put(R.layout.application_list_fragment, 952);
    layoutIdKeys.put(R.layout.base_section, 953);
    layoutIdKeys.put(R.layout.carousel_section, 954);
    layoutIdKeys.put(R.layout.chart_default_layout, 955);
    layoutIdKeys.put(R.layout.check_box_item, 956);
    layoutIdKeys.put(R.layout.checklist_item, 957);
    layoutIdKeys.put(R.layout.coordinator_frame, 958);
    layoutIdKeys.put(R.layout.detail, 959);
    layoutIdKeys.put(R.layout.floor_switcher_item, 960);
    layoutIdKeys.put(R.layout.fragment_cabrillo_web, 961);
    layoutIdKeys.put(R.layout.fragment_list_picker, 962);
    layoutIdKeys.put(R.layout.fragment_offline_download, 963);
    layoutIdKeys.put(R.layout.fragment_outbox, 964);
    layoutIdKeys.put(R.layout.fragment_param_picker_list, 965);
    layoutIdKeys.put(R.layout.include_more_actions_button, 966);
    layoutIdKeys.put(R.layout.include_no_available_spaces_screen, 967);
    layoutIdKeys.put(R.layout.include_reservation_all_poi_header, 1380);
    layoutIdKeys.put(R.layout.map_accessibility_zoom_controls_layout, 1381);
    layoutIdKeys.put(R.layout.section_item, 1363);
    layoutIdKeys.put(R.layout.item_action_button, 968);
    layoutIdKeys.put(R.layout.item_environment_separator, 969);
    layoutIdKeys.put(R.layout.label, 970);
    layoutIdKeys.put(R.layout.media_section, 971);
    layoutIdKeys.put(R.layout.param_inline_text_field, 972);
    layoutIdKeys.put(R.layout.param_list_picker, 973);
    layoutIdKeys.put(R.layout.param_multi_entry, 974);
    layoutIdKeys.put(R.layout.param_text_box, 975);
    layoutIdKeys.put(R.layout.refresh_list, 976);
    layoutIdKeys.put(R.layout.section_header, 977);
    layoutIdKeys.put(R.layout.sgv_item_base, 978);
    layoutIdKeys.put(R.layout.text_filter_item, 979);
    layoutIdKeys.put(R.layout.text_input, 980);
    layoutIdKeys.put(R.layout.workflow_step, 981);
    layoutIdKeys.put(R.layout.cell_image, 982);
    layoutIdKeys.put(R.layout.cell_map_screen, 983);
    layoutIdKeys.put(R.layout.cell_boolean, 984);
    layoutIdKeys.put(R.layout.cell_video_media, 985);
    layoutIdKeys.put(R.layout.attachment_preview, 986);
    layoutIdKeys.put(R.layout.application_list_item, 987);
    layoutIdKeys.put(R.layout.fragment_item_sections, 988);
    layoutIdKeys.put(R.layout.activity_banner, 989);
    layoutIdKeys.put(R.layout.activity_full_screen_video, 990);
    layoutIdKeys.put(R.layout.activity_pdf_view, 991);
    layoutIdKeys.put(R.layout.attachment_item, 992);
    layoutIdKeys.put(R.layout.banner_layout, 993);
    layoutIdKeys.put(R.layout.banner_list, 994);
    layoutIdKeys.put(R.layout.campaign_image, 995);
    layoutIdKeys.put(R.layout.custom_map_instruction, 996);
    layoutIdKeys.put(R.layout.floor_switcher, 997);
    layoutIdKeys.put(R.layout.fragment_card, 998);
    layoutIdKeys.put(R.layout.fragment_label_chips, 999);
    layoutIdKeys.put(R.layout.hour_picker_dialog, 1000);
    layoutIdKeys.put(R.layout.list_footer, 1001);
    layoutIdKeys.put(R.layout.offline_header, 1002);
    layoutIdKeys.put(R.layout.outbox_item, 1003);
    layoutIdKeys.put(R.layout.parameter_attachment, 1004);
    layoutIdKeys.put(R.layout.parameter_editor, 1005);
    layoutIdKeys.put(R.layout.player_overlay, 1006);
    layoutIdKeys.put(R.layout.seek_bar, 1007);
    layoutIdKeys.put(R.layout.thumbnail, 1008);
    layoutIdKeys.put(R.layout.toolbar_search, 1009);
    layoutIdKeys.put(R.layout.toolbar_video_fullscreen, 1010);
    layoutIdKeys.put(R.layout.video_controls, 1011);
    layoutIdKeys.put(R.layout.video_item, 1012);
    layoutIdKeys.put(R.layout.item_environment, 1013);
    layoutIdKeys.put(R.layout.chart_card, 1014);
    layoutIdKeys.put(R.layout.chart_section, 1015);
    layoutIdKeys.put(R.layout.fragment_line_chart, 1016);
    layoutIdKeys.put(R.layout.map_item, 1017);
    layoutIdKeys.put(R.layout.banner_switch, 1018);
    layoutIdKeys.put(R.layout.fragment_map_template, 1019);
    layoutIdKeys.put(R.layout.layout_new_update_message, 1020);
    layoutIdKeys.put(R.layout.parameter_barcode_item, 1021);
    layoutIdKeys.put(R.layout.parameter_input_layout, 1022);
    layoutIdKeys.put(R.layout.toolbar, 1023);
    layoutIdKeys.put(R.layout.activity_appsee_toolbar, 1024);
    layoutIdKeys.put(R.layout.base_charts_dashboard, 1025);
    layoutIdKeys.put(R.layout.chart_card_bar, 1026);
    layoutIdKeys.put(R.layout.chart_category_filter, 1027);
    layoutIdKeys.put(R.layout.chart_error, 1028);
    layoutIdKeys.put(R.layout.chart_selector, 1029);
    layoutIdKeys.put(R.layout.detail_panel, 1030);
    layoutIdKeys.put(R.layout.dount_category_filter, 1031);
    layoutIdKeys.put(R.layout.empty_search_result, 1032);
    layoutIdKeys.put(R.layout.fragment_offline_settings, 1033);
    layoutIdKeys.put(R.layout.header_layout_pa_score, 1034);
    layoutIdKeys.put(R.layout.header_layout_time_series, 1035);
    layoutIdKeys.put(R.layout.include_fentelin_header, 1036);
    layoutIdKeys.put(R.layout.item_card_avatar, 1037);
    layoutIdKeys.put(R.layout.item_card_header, 1038);
    layoutIdKeys.put(R.layout.list_panel_layout, 1039);
    layoutIdKeys.put(R.layout.offline_divider, 1040);
    layoutIdKeys.put(R.layout.offline_list, 1041);
    layoutIdKeys.put(R.layout.parameter_form_layout, 1042);
    layoutIdKeys.put(R.layout.parameter_item, 1043);
    layoutIdKeys.put(R.layout.parameter_number, 1044);
    layoutIdKeys.put(R.layout.report_summary_row, 1045);
    layoutIdKeys.put(R.layout.screen_detail, 1046);
    layoutIdKeys.put(R.layout.screen_header_accent, 1047);
    layoutIdKeys.put(R.layout.settings_layout, 1048);
    layoutIdKeys.put(R.layout.settings_nav_header, 1049);
    layoutIdKeys.put(R.layout.debug_drawer_trace_item, 1050);
    layoutIdKeys.put(R.layout.trace_title_label_value_layout, 1051);
    layoutIdKeys.put(R.layout.icon_text, 1054);
    layoutIdKeys.put(R.layout.fragment_custom_map, 1052);
    layoutIdKeys.put(R.layout.fragment_now_data_visualization, 1053);
    layoutIdKeys.put(R.layout.screen_header, 1270);
    layoutIdKeys.put(R.layout.action_edit, 1271);
    layoutIdKeys.put(R.layout.attachment, 1272);
    layoutIdKeys.put(R.layout.parameter_screen, 1274);
    layoutIdKeys.put(R.layout.parameter_section, 1275);
    layoutIdKeys.put(R.layout.parameter_reference, 1328);
    layoutIdKeys.put(R.layout.params_input_layout, 1329);
    layoutIdKeys.put(R.layout.parameter_date_time, 1330);
  }

  /**
   * Called through DataBindingUtil when a layout is inflated or bound. layoutId selects the case,
   * and view is the root that will back the new binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id that was never put, and no real key is 0.
    int localizedLayoutId = layoutIdKeys.get(layoutId);
    // Zero means unknown and skips straight to the null return, which lets the merged mapper ask
    // the other mappers, such as the one from collectDependencies.
    if(localizedLayoutId > 0) {
      // Read once before the switch so every case can check it. It is the tag on the layout's
      // root, for example "layout/comment_0" for the comment layout.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this fails at once instead of
      // building a binding for the wrong view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The cases are labelled with the small keys from layoutIdKeys, not with resource ids. Their
      // order below is free, and each case either returns or throws.
      switch(localizedLayoutId) {
        // fragment_action_sheet and action_sheet (case 42) both build ActionSheetBinding. Only the
        // tag checked differs, so the binding's type alone does not show which of the two layouts
        // it came from.
        case 803: {
          // The literal is the receiver of equals, so a tag of any other type simply compares
          // false and ends in the throw instead of a ClassCastException.
          if("layout/fragment_action_sheet_0".equals(tag)) {
            return new app.databinding.ActionSheetBinding(component, view);
          }
          // Reached when the root came from a different layout than layoutId names. For example, a
          // root tagged "layout/action_sheet_0" passed with fragment_action_sheet's id throws
          // here, and the message includes the received tag.
          throw new IllegalArgumentException("The tag for fragment_action_sheet is invalid. Received: " + tag);
        }
        // item_layout and vertical_item_layout (case 806) share ThemedItemBindingImpl, so both
        // layouts produce one binding type.
        case 805: {
          if("layout/item_layout_0".equals(tag)) {
            return new app.databinding.ThemedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout is invalid. Received: " + tag);
        }
        // Same class as case 805, but the exact tag test still keeps the two layouts apart. A root
        // tagged "layout/item_layout_0" passed with vertical_item_layout's id throws below.
        case 806: {
          if("layout/vertical_item_layout_0".equals(tag)) {
            return new app.databinding.ThemedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_item_layout is invalid. Received: " + tag);
        }
        // Key 1 is the smallest key in use. None may be 0, since 0 is what layoutIdKeys.get
        // returns for an unknown id and the guard above turns that away.
        case 1: {
          if("layout/card3_0".equals(tag)) {
            return new app.databinding.CardBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for card3 is invalid. Received: " + tag);
        }
        // card_content has its own class; card_layout (3), card_pair (4) and card_item (903) each
        // have separate classes too.
        case 2: {
          if("layout/card_content_0".equals(tag)) {
            return new app.databinding.CardContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_content is invalid. Received: " + tag);
        }
        // Trace: inflating card_layout looks up its id, gets key 3 and lands here. The root must
        // be tagged "layout/card_layout_0", or the throw below fires.
        case 3: {
          if("layout/card_layout_0".equals(tag)) {
            return new app.databinding.CardLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_layout is invalid. Received: " + tag);
        }
        // Only the exact tag passes. A near miss such as "layout/card_pair_1" throws
        // IllegalArgumentException with that value in the message.
        case 4: {
          if("layout/card_pair_0".equals(tag)) {
            return new app.databinding.CardPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_pair is invalid. Received: " + tag);
        }
        // ConstraintBinding is also built for item_environment_separator (case 969), so a change
        // to that class affects both layouts.
        case 5: {
          if("layout/constraint_0".equals(tag)) {
            return new app.databinding.ConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for constraint is invalid. Received: " + tag);
        }
        // detail_table, detail (959) and detail_panel (1030) each have their own class. Their tags
        // share the "layout/detail" start, so each must match in full.
        case 6: {
          if("layout/detail_table_0".equals(tag)) {
            return new app.databinding.DetailTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_table is invalid. Received: " + tag);
        }
        // frame and frame2 (case 8) do not share a class: FrameBinding is built here and
        // FrameBinding2 there.
        case 7: {
          if("layout/frame_0".equals(tag)) {
            return new app.databinding.FrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frame is invalid. Received: " + tag);
        }
        // The 2 belongs to the layout name, so the tag reads "layout/frame2_0", with _0 after the
        // digit.
        case 8: {
          if("layout/frame2_0".equals(tag)) {
            return new app.databinding.FrameBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for frame2 is invalid. Received: " + tag);
        }
        // item_action_button (968) and item_input_action_icon (80) are different layouts with
        // their own classes, despite the similar names.
        case 9: {
          if("layout/item_icon_button_0".equals(tag)) {
            return new app.databinding.ItemIconButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_icon_button is invalid. Received: " + tag);
        }
        // report_list_item (17) and favorite_list_item (38) have their own keys, and because
        // equals is exact, neither of their tags passes this test.
        case 10: {
          if("layout/list_item_0".equals(tag)) {
            return new app.databinding.ListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
        }
        // list_screen builds ListScreenBinding, while alerts_fragment_layout (950) builds
        // ListScreenBinding3; the two are separate types.
        case 11: {
          if("layout/list_screen_0".equals(tag)) {
            return new app.databinding.ListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_screen is invalid. Received: " + tag);
        }
        case 12: {
          if("layout/navigation_drawer_0".equals(tag)) {
            return new app.databinding.NavigationDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_drawer is invalid. Received: " + tag);
        }
        // no_spaces_screen builds NoSpacesScreenBinding, a different class from the
        // NoAvailableSpacesBinding that include_no_available_spaces_screen (967) builds.
        case 13: {
          if("layout/no_spaces_screen_0".equals(tag)) {
            return new app.databinding.NoSpacesScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_spaces_screen is invalid. Received: " + tag);
        }
        // ProgressBinding is built both here and for loader_item (case 908).
        case 14: {
          if("layout/progress_0".equals(tag)) {
            return new app.databinding.ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress is invalid. Received: " + tag);
        }
        // Its tag "layout/progress_header_0" is distinct from progress's "layout/progress_0", so
        // the exact match sends each layout to its own case.
        case 15: {
          if("layout/progress_header_0".equals(tag)) {
            return new app.databinding.ProgressHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_header is invalid. Received: " + tag);
        }
        // RefreshListBinding3 is shared with refresh_list (case 976), while the fragment at case
        // 961 uses RefreshListBindingImpl.
        case 16: {
          if("layout/refresh_list3_0".equals(tag)) {
            return new app.databinding.RefreshListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for refresh_list3 is invalid. Received: " + tag);
        }
        // report_header (939) and report_summary_row (1045) sit in other key blocks, each with its
        // own class.
        case 17: {
          if("layout/report_list_item_0".equals(tag)) {
            return new app.databinding.ReportListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for report_list_item is invalid. Received: " + tag);
        }
        // The related selected_param_check_box layout is case 112, with
        // SelectedParamCheckBoxBinding.
        case 18: {
          if("layout/selected_param_list_0".equals(tag)) {
            return new app.databinding.SelectedParamListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for selected_param_list is invalid. Received: " + tag);
        }
        case 19: {
          if("layout/sheet_header_0".equals(tag)) {
            return new app.databinding.SheetHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_header is invalid. Received: " + tag);
        }
        // A wrong tag such as "layout/frame_0" throws here; it does not fall through to case 7.
        case 20: {
          if("layout/simple_frame_0".equals(tag)) {
            return new app.databinding.SimpleFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_frame is invalid. Received: " + tag);
        }
        // simple_frame (20) and simple_text are separate layouts and classes despite the shared
        // prefix.
        case 21: {
          if("layout/simple_text_0".equals(tag)) {
            return new app.databinding.SimpleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_text is invalid. Received: " + tag);
        }
        // status_icon (23), status_item2 (24), status_label3 (25) and status_row (26) follow, each
        // with its own class.
        case 22: {
          if("layout/status_bar_0".equals(tag)) {
            return new app.databinding.StatusBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for status_bar is invalid. Received: " + tag);
        }
        // The icon_image layout (case 35) builds IconStatusBinding, a different class with the
        // same two words swapped.
        case 23: {
          if("layout/status_icon_0".equals(tag)) {
            return new app.databinding.StatusIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for status_icon is invalid. Received: " + tag);
        }
        // The digit sits at the end of both the layout name and the class name.
        case 24: {
          if("layout/status_item2_0".equals(tag)) {
            return new app.databinding.StatusItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for status_item2 is invalid. Received: " + tag);
        }
        // StatusLabelBinding3 serves both this layout and chart_default_layout (case 955).
        case 25: {
          if("layout/status_label3_0".equals(tag)) {
            return new app.databinding.StatusLabelBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for status_label3 is invalid. Received: " + tag);
        }
        case 26: {
          if("layout/status_row_0".equals(tag)) {
            return new app.databinding.StatusRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for status_row is invalid. Received: " + tag);
        }
        // Key 27 in the table; the root must carry the text_color tag.
        case 27: {
          if("layout/text_color_0".equals(tag)) {
            return new app.databinding.TextColorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_color is invalid. Received: " + tag);
        }
        // TextInputFormBinding is built here and again for text_input (case 980), so one class
        // backs both layouts.
        case 28: {
          if("layout/text_input_form_0".equals(tag)) {
            return new app.databinding.TextInputFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_input_form is invalid. Received: " + tag);
        }
        // TextItemBinding also serves section_title (case 906).
        case 29: {
          if("layout/text_item_0".equals(tag)) {
            return new app.databinding.TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_item is invalid. Received: " + tag);
        }
        case 30: {
          if("layout/text_pair_0".equals(tag)) {
            return new app.databinding.TextPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_pair is invalid. Received: " + tag);
        }
        // text_row builds TextRowBinding, while status_row (26) builds StatusRowBinding; the row
        // suffix is the only shared part.
        case 31: {
          if("layout/text_row_0".equals(tag)) {
            return new app.databinding.TextRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_row is invalid. Received: " + tag);
        }
        case 32: {
          if("layout/transaction_detail_0".equals(tag)) {
            return new app.databinding.TransactionDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_detail is invalid. Received: " + tag);
        }
        case 33: {
          if("layout/two_label_0".equals(tag)) {
            return new app.databinding.TwoLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for two_label is invalid. Received: " + tag);
        }
        // footer_button_parameter (91) and footer_menu_button_parameter (76) each build a
        // different class from this one.
        case 34: {
          if("layout/footer_button_0".equals(tag)) {
            return new app.databinding.FooterButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_button is invalid. Received: " + tag);
        }
        // The class name does not follow the layout name: icon_image builds IconStatusBinding, so
        // a search by layout name will not find it.
        case 35: {
          if("layout/icon_image_0".equals(tag)) {
            return new app.databinding.IconStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_image is invalid. Received: " + tag);
        }
        // long_header_layout builds ItemCardBinding3, while item_card_avatar (1037) and
        // item_card_header (1038) build ItemCardBinding4 and ItemCardBinding6.
        case 36: {
          if("layout/long_header_layout_0".equals(tag)) {
            return new app.databinding.ItemCardBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for long_header_layout is invalid. Received: " + tag);
        }
        // multi_entry_item builds SwipeItemBinding2, a name unlike the layout's; param_multi_entry
        // (974) builds ParamItemBinding2.
        case 37: {
          if("layout/multi_entry_item_0".equals(tag)) {
            return new app.databinding.SwipeItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_entry_item is invalid. Received: " + tag);
        }
        // favorites (39) and favorite_title (84) are separate cases with their own classes.
        case 38: {
          if("layout/favorite_list_item_0".equals(tag)) {
            return new app.databinding.FavoriteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_list_item is invalid. Received: " + tag);
        }
        case 39: {
          if("layout/favorites_0".equals(tag)) {
            return new app.databinding.FavoritesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for favorites is invalid. Received: " + tag);
        }
        // loading_item and loader_item (case 908) are different layouts with different classes:
        // LoadingItemBinding here, ProgressBinding there.
        case 40: {
          if("layout/loading_item_0".equals(tag)) {
            return new app.databinding.LoadingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_item is invalid. Received: " + tag);
        }
        // signature_form (605) and signature_input_layout (941) are separate; the latter builds
        // InputFieldBinding.
        case 41: {
          if("layout/signature_name_0".equals(tag)) {
            return new app.databinding.SignatureNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_name is invalid. Received: " + tag);
        }
        // Second layout for ActionSheetBinding, alongside case 803.
        case 42: {
          if("layout/action_sheet_0".equals(tag)) {
            return new app.databinding.ActionSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for action_sheet is invalid. Received: " + tag);
        }
        // The calendar screens are cases 910, 915 and 916.
        case 43: {
          if("layout/calendar2_item_base_0".equals(tag)) {
            return new app.databinding.Calendar2ItemBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar2_item_base is invalid. Received: " + tag);
        }
        // line_chart builds LineChartCardBinding, while fragment_line_chart (1016) builds
        // ChartCardBinding3.
        case 44: {
          if("layout/line_chart_0".equals(tag)) {
            return new app.databinding.LineChartCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for line_chart is invalid. Received: " + tag);
        }
        // The donut filter at case 1031 builds DonutCategoryFilterBindingImpl, a separate class.
        case 45: {
          if("layout/donut_chart_0".equals(tag)) {
            return new app.databinding.DonutChartCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for donut_chart is invalid. Received: " + tag);
        }
        // score_card (501) and score_compact (502) build other classes.
        case 46: {
          if("layout/latest_score_card_0".equals(tag)) {
            return new app.databinding.LatestScoreCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for latest_score_card is invalid. Received: " + tag);
        }
        // The short name screen builds PreferenceScreenBinding. Because equals is exact,
        // "layout/screen_header_0" or "layout/screen_detail_0" never matches here.
        case 47: {
          if("layout/screen_0".equals(tag)) {
            return new app.databinding.PreferenceScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for screen is invalid. Received: " + tag);
        }
        // This class and the next come from a package outside app.databinding, so they are named
        // in full.
        case 48: {
          if("layout/fragment_instance_list_0".equals(tag)) {
            return new com.zennetec.mobilesky.databinding.FragmentInstanceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instance_list is invalid. Received: " + tag);
        }
        case 49: {
          if("layout/fragment_link_routing_0".equals(tag)) {
            return new com.zennetec.mobilesky.databinding.FragmentLinkRoutingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_link_routing is invalid. Received: " + tag);
        }
        // activity_environment_management builds databinding.ChartView; neither the package nor
        // the class name follows the layout name.
        case 50: {
          if("layout/activity_environment_management_0".equals(tag)) {
            return new databinding.ChartView(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_environment_management is invalid. Received: " + tag);
        }
        // item_reference_list and item_reference_list_single (52) have separate classes.
        case 51: {
          if("layout/item_reference_list_0".equals(tag)) {
            return new app.databinding.ItemReferenceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reference_list is invalid. Received: " + tag);
        }
        case 52: {
          if("layout/item_reference_list_single_0".equals(tag)) {
            return new app.databinding.ItemReferenceListSingleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reference_list_single is invalid. Received: " + tag);
        }
        case 53: {
          if("layout/parameter_multi_select_reference_list_item_0".equals(tag)) {
            return new app.databinding.ParameterMultiSelectReferenceListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_multi_select_reference_list_item is invalid. Received: " + tag);
        }
        // environment builds TitleBinding, while environment_url (603) and item_environment (1013)
        // build EnvironmentBinding3 and EnvironmentSettingsBindingImpl.
        case 54: {
          if("layout/environment_0".equals(tag)) {
            return new app.databinding.TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for environment is invalid. Received: " + tag);
        }
        // Built from the databinding package, not app.databinding; the same holds for case 56.
        case 55: {
          if("layout/time_filter_dialog_0".equals(tag)) {
            return new databinding.TimeFilterDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for time_filter_dialog is invalid. Received: " + tag);
        }
        case 56: {
          if("layout/parameter_input_description_0".equals(tag)) {
            return new databinding.ParameterInputDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_input_description is invalid. Received: " + tag);
        }
        // The _layout suffix is part of the name, so the tag reads "layout/chart_item_layout_0".
        case 57: {
          if("layout/chart_item_layout_0".equals(tag)) {
            return new app.databinding.ChartItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_item_layout is invalid. Received: " + tag);
        }
        case 58: {
          if("layout/chart_footer_layout_0".equals(tag)) {
            return new app.databinding.ChartFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_footer_layout is invalid. Received: " + tag);
        }
        // CommentButtonsBinding's constructor finds cancelButton and saveButton and queues a first
        // pass. CommentBinding reaches this case when it binds its included button row.
        case 60: {
          if("layout/comment_buttons_0".equals(tag)) {
            return new app.databinding.CommentButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_buttons is invalid. Received: " + tag);
        }
        // ChoiceSelectionBinding binds its header include through ChoiceHeaderBinding.bind.
        case 62: {
          if("layout/choice_header_0".equals(tag)) {
            return new app.databinding.ChoiceHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for choice_header is invalid. Received: " + tag);
        }
        // ChoiceSelectionBinding reaches this case through ChoiceSelectAllRowBinding.bind when it
        // binds its select-all include; if that include's root has no tag, the check above throws.
        case 64: {
          if("layout/choice_select_all_row_0".equals(tag)) {
            return new app.databinding.ChoiceSelectAllRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for choice_select_all_row is invalid. Received: " + tag);
        }
        // attachments_bottom_bar (67) and fragment_attachments (68) follow, each with its own
        // class.
        case 66: {
          if("layout/attachments_toolbar_0".equals(tag)) {
            return new app.databinding.AttachmentsToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for attachments_toolbar is invalid. Received: " + tag);
        }
        case 67: {
          if("layout/attachments_bottom_bar_0".equals(tag)) {
            return new app.databinding.AttachmentsBottomBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for attachments_bottom_bar is invalid. Received: " + tag);
        }
        case 68: {
          if("layout/fragment_attachments_0".equals(tag)) {
            return new app.databinding.FragmentAttachmentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attachments is invalid. Received: " + tag);
        }
        // fragment_list_segment (71) is handled far below; the switch jumps by value, so case
        // order is free.
        case 70: {
          if("layout/list_segment_error_0".equals(tag)) {
            return new app.databinding.ListSegmentErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_segment_error is invalid. Received: " + tag);
        }
        // The tag string must copy the layout name exactly, including its underscores.
        case 72: {
          if("layout/drare_vel_attribution_item_0".equals(tag)) {
            return new app.databinding.DrareVelAttributionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drare_vel_attribution_item is invalid. Received: " + tag);
        }
        // include_reservation_selected_poi builds SelectedPoiBinding. The include_ prefix stays in
        // the tag but not in the class name.
        case 73: {
          if("layout/include_reservation_selected_poi_0".equals(tag)) {
            return new app.databinding.SelectedPoiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_reservation_selected_poi is invalid. Received: " + tag);
        }
        // The long include layout name builds NothingMatchedBinding; the whole name, prefix
        // included, must be in the tag.
        case 74: {
          if("layout/include_nothing_matched_your_search_screen_0".equals(tag)) {
            return new app.databinding.NothingMatchedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nothing_matched_your_search_screen is invalid. Received: " + tag);
        }
        // include_map_load_failure_screen builds MapLoadFailureBinding; again the include_ prefix
        // is kept only in the tag.
        case 75: {
          if("layout/include_map_load_failure_screen_0".equals(tag)) {
            return new app.databinding.MapLoadFailureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_map_load_failure_screen is invalid. Received: " + tag);
        }
        // footer_menu_button_parameter builds FooterMenuButtonBinding; the _parameter suffix does
        // not appear in the class name.
        case 76: {
          if("layout/footer_menu_button_parameter_0".equals(tag)) {
            return new app.databinding.FooterMenuButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_menu_button_parameter is invalid. Received: " + tag);
        }
        // TraceLabelValueBinding is built here and for trace_title_label_value_layout (case 1051);
        // the two tags differ only by the debug_drawer_ prefix.
        case 77: {
          if("layout/debug_drawer_trace_title_label_value_layout_0".equals(tag)) {
            return new app.databinding.TraceLabelValueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for debug_drawer_trace_title_label_value_layout is invalid. Received: " + tag);
        }
        case 78: {
          if("layout/toolbar_cabrillo_0".equals(tag)) {
            return new app.databinding.CabrilloToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_cabrillo is invalid. Received: " + tag);
        }
        // The plain toolbar layout is case 1023, with a different class.
        case 83: {
          if("layout/toolbar_parameter_modal_0".equals(tag)) {
            return new app.databinding.ToolbarParameterModalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_parameter_modal is invalid. Received: " + tag);
        }
        case 84: {
          if("layout/favorite_title_0".equals(tag)) {
            return new app.databinding.FavoriteTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_title is invalid. Received: " + tag);
        }
        // Built from the databinding package.
        case 85: {
          if("layout/more_tabs_0".equals(tag)) {
            return new databinding.MoreTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for more_tabs is invalid. Received: " + tag);
        }
        // tab_item builds ReportSummaryBindingBase directly, so that class must be concrete.
        // report_summary_row (1045) builds ReportSummaryBinding.
        case 601: {
          if("layout/tab_item_0".equals(tag)) {
            return new app.databinding.ReportSummaryBindingBase(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_item is invalid. Received: " + tag);
        }
        // fragment_log_setting (87) follows with its own class.
        case 86: {
          if("layout/log_setting_toolbar_0".equals(tag)) {
            return new app.databinding.LogSettingToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for log_setting_toolbar is invalid. Received: " + tag);
        }
        case 87: {
          if("layout/fragment_log_setting_0".equals(tag)) {
            return new app.databinding.FragmentLogSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_setting is invalid. Received: " + tag);
        }
        case 90: {
          if("layout/rest_call_history_item_0".equals(tag)) {
            return new app.databinding.RestCallHistoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rest_call_history_item is invalid. Received: " + tag);
        }
        // footer_button_parameter builds FooterButtonParameterBinding, not the
        // FooterButtonBindingImpl of case 34.
        case 91: {
          if("layout/footer_button_parameter_0".equals(tag)) {
            return new app.databinding.FooterButtonParameterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_button_parameter is invalid. Received: " + tag);
        }
        case 92: {
          if("layout/sort_type_item_0".equals(tag)) {
            return new app.databinding.SortTypeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_type_item is invalid. Received: " + tag);
        }
        // item_sorting (97) is a separate layout despite the shared sort wording.
        case 93: {
          if("layout/sort_bottom_sheet_0".equals(tag)) {
            return new app.databinding.SortBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_bottom_sheet is invalid. Received: " + tag);
        }
        // box_filter is one of the filter layouts with keys 95 to 99, each with its own class.
        case 95: {
          if("layout/box_filter_0".equals(tag)) {
            return new app.databinding.BoxFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for box_filter is invalid. Received: " + tag);
        }
        case 96: {
          if("layout/list_filter_0".equals(tag)) {
            return new app.databinding.ListFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_filter is invalid. Received: " + tag);
        }
        // ItemSortingBinding is distinct from the SortTypeItemBinding of case 92.
        case 97: {
          if("layout/item_sorting_0".equals(tag)) {
            return new app.databinding.ItemSortingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sorting is invalid. Received: " + tag);
        }
        case 98: {
          if("layout/duration_filter_0".equals(tag)) {
            return new app.databinding.DurationFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for duration_filter is invalid. Received: " + tag);
        }
        // The cell at case 984 builds OfflineCloudBinding5; it is not related to this filter by
        // class.
        case 99: {
          if("layout/boolean_filter_0".equals(tag)) {
            return new app.databinding.BooleanFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for boolean_filter is invalid. Received: " + tag);
        }
        // Built from the databinding package.
        case 101: {
          if("layout/pin_keyboard_0".equals(tag)) {
            return new databinding.PinKeyboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_keyboard is invalid. Received: " + tag);
        }
        // Other header layouts, sheet_header (19), section_header (977) and report_header (939),
        // each have their own class.
        case 102: {
          if("layout/header_item_0".equals(tag)) {
            return new app.databinding.HeaderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_item is invalid. Received: " + tag);
        }
        case 103: {
          if("layout/pagination_lock_item_0".equals(tag)) {
            return new app.databinding.PaginationLockItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pagination_lock_item is invalid. Received: " + tag);
        }
        // activity_filter builds databinding.FilterActivityBinding, while filter_fragment (106)
        // builds app.databinding.FilterFragmentBinding.
        case 107: {
          if("layout/activity_filter_0".equals(tag)) {
            return new databinding.FilterActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        // Also built from the databinding package.
        case 108: {
          if("layout/individual_filter_item_0".equals(tag)) {
            return new databinding.IndividualFilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for individual_filter_item is invalid. Received: " + tag);
        }
        // action_menu builds databinding.ActionMenuBinding, while alp_activity_menu (606) builds
        // DynamicMenuBindingImpl.
        case 110: {
          if("layout/action_menu_0".equals(tag)) {
            return new databinding.ActionMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for action_menu is invalid. Received: " + tag);
        }
        // Goes with selected_param_list (18) by name, but has its own class.
        case 112: {
          if("layout/selected_param_check_box_0".equals(tag)) {
            return new app.databinding.SelectedParamCheckBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for selected_param_check_box is invalid. Received: " + tag);
        }
        case 501: {
          if("layout/score_card_0".equals(tag)) {
            return new app.databinding.ScoreCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for score_card is invalid. Received: " + tag);
        }
        // score_compact builds ScoreReportBinding; the class name does not follow the layout name.
        case 502: {
          if("layout/score_compact_0".equals(tag)) {
            return new app.databinding.ScoreReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for score_compact is invalid. Received: " + tag);
        }
        // The cell_ layouts use keys 702 to 706 and 982 to 985.
        case 702: {
          if("layout/cell_pdf_media_0".equals(tag)) {
            return new app.databinding.CellPdfMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_pdf_media is invalid. Received: " + tag);
        }
        case 703: {
          if("layout/cell_text_0".equals(tag)) {
            return new app.databinding.CellTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_text is invalid. Received: " + tag);
        }
        case 704: {
          if("layout/sgv_root_0".equals(tag)) {
            return new app.databinding.SgvRootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sgv_root is invalid. Received: " + tag);
        }
        // cell_checklist builds BaseLinearBinding, while checklist_item (957) builds
        // ChecklistItemBinding.
        case 705: {
          if("layout/cell_checklist_0".equals(tag)) {
            return new app.databinding.BaseLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_checklist is invalid. Received: " + tag);
        }
        // cell_attachment builds AttachmentCellBindingBase directly. parameter_attachment (1004)
        // and attachment_item (992) build AttachmentCellBinding and AttachmentCellBinding2.
        case 706: {
          if("layout/cell_attachment_0".equals(tag)) {
            return new app.databinding.AttachmentCellBindingBase(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_attachment is invalid. Received: " + tag);
        }
        // video_unavailable_view builds app.databinding.ItemViewModel.
        case 901: {
          if("layout/video_unavailable_view_0".equals(tag)) {
            return new app.databinding.ItemViewModel(component, view);
          }
          throw new IllegalArgumentException("The tag for video_unavailable_view is invalid. Received: " + tag);
        }
        case 903: {
          if("layout/card_item_0".equals(tag)) {
            return new app.databinding.CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_item is invalid. Received: " + tag);
        }
        // text_layout's entry is among the first puts in the table while its case sits here; only
        // the key value ties the two together.
        case 947: {
          if("layout/text_layout_0".equals(tag)) {
            return new app.databinding.TextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_layout is invalid. Received: " + tag);
        }
        // section_title reuses TextItemBinding from case 29, so both layouts give the same type.
        case 906: {
          if("layout/section_title_0".equals(tag)) {
            return new app.databinding.TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for section_title is invalid. Received: " + tag);
        }
        // Keys 503 to 507 form the search block.
        case 503: {
          if("layout/fragment_global_search_0".equals(tag)) {
            return new app.databinding.FragmentGlobalSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_global_search is invalid. Received: " + tag);
        }
        case 504: {
          if("layout/search_suggestion_item_0".equals(tag)) {
            return new app.databinding.SearchSuggestionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_suggestion_item is invalid. Received: " + tag);
        }
        case 505: {
          if("layout/search_group_0".equals(tag)) {
            return new app.databinding.SearchGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_group is invalid. Received: " + tag);
        }
        case 506: {
          if("layout/global_search_results_0".equals(tag)) {
            return new app.databinding.GlobalSearchResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for global_search_results is invalid. Received: " + tag);
        }
        // item_search_result_grid_view builds SearchResultGridViewBinding; the item_ prefix is
        // dropped from the class name.
        case 507: {
          if("layout/item_search_result_grid_view_0".equals(tag)) {
            return new app.databinding.SearchResultGridViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result_grid_view is invalid. Received: " + tag);
        }
        // parameter_sgv builds DescriptiveElementBinding, while sgv_root (704) and sgv_item_base
        // (978) build other classes.
        case 710: {
          if("layout/parameter_sgv_0".equals(tag)) {
            return new app.databinding.DescriptiveElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_sgv is invalid. Received: " + tag);
        }
        // fragment_notification_preferences builds ProgressListBinding, while swipe_list_layout
        // (943) builds ProgressListBinding2.
        case 907: {
          if("layout/fragment_notification_preferences_0".equals(tag)) {
            return new app.databinding.ProgressListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_preferences is invalid. Received: " + tag);
        }
        // loader_item reuses ProgressBinding from case 14.
        case 908: {
          if("layout/loader_item_0".equals(tag)) {
            return new app.databinding.ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loader_item is invalid. Received: " + tag);
        }
        case 909: {
          if("layout/appsee_settings_0".equals(tag)) {
            return new app.databinding.AppseeSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for appsee_settings is invalid. Received: " + tag);
        }
        // calendar_base builds CalendarBinding; the template fragments are cases 915 and 916.
        case 910: {
          if("layout/calendar_base_0".equals(tag)) {
            return new app.databinding.CalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_base is invalid. Received: " + tag);
        }
        case 911: {
          if("layout/device_registration_0".equals(tag)) {
            return new app.databinding.DeviceRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_registration is invalid. Received: " + tag);
        }
        // dialog_impersonation builds TitleSubtitleBindingImpl; impersonate_list_users is case
        // 923.
        case 912: {
          if("layout/dialog_impersonation_0".equals(tag)) {
            return new app.databinding.TitleSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_impersonation is invalid. Received: " + tag);
        }
        // dismiss_time_picker_dialog builds PickerStateBindingImpl, while hour_picker_dialog
        // (1000) builds ButtonsPickerBinding.
        case 913: {
          if("layout/dismiss_time_picker_dialog_0".equals(tag)) {
            return new app.databinding.PickerStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dismiss_time_picker_dialog is invalid. Received: " + tag);
        }
        case 914: {
          if("layout/folder_item_0".equals(tag)) {
            return new app.databinding.FolderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_item is invalid. Received: " + tag);
        }
        // Built from the databinding package, unlike fragment_calendar_template (916).
        case 915: {
          if("layout/fragment_calendar2_template_0".equals(tag)) {
            return new databinding.FragmentCalendar2TemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar2_template is invalid. Received: " + tag);
        }
        // fragment_calendar_template builds CalendarListBindingImpl.
        case 916: {
          if("layout/fragment_calendar_template_0".equals(tag)) {
            return new app.databinding.CalendarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_template is invalid. Received: " + tag);
        }
        // The language row inside this screen is case 925.
        case 917: {
          if("layout/fragment_language_preferences_0".equals(tag)) {
            return new app.databinding.FragmentLanguagePreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_preferences is invalid. Received: " + tag);
        }
        case 918: {
          if("layout/fragment_mock_detail_0".equals(tag)) {
            return new app.databinding.MockDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mock_detail is invalid. Received: " + tag);
        }
        // fragment_mock_list builds RecyclerFooterBindingImpl; the class name does not follow the
        // layout name.
        case 919: {
          if("layout/fragment_mock_list_0".equals(tag)) {
            return new app.databinding.RecyclerFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mock_list is invalid. Received: " + tag);
        }
        // fragment_settings_debug builds HeaderDetailBinding.
        case 920: {
          if("layout/fragment_settings_debug_0".equals(tag)) {
            return new app.databinding.HeaderDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_debug is invalid. Received: " + tag);
        }
        case 921: {
          if("layout/fragment_temporary_banner_0".equals(tag)) {
            return new app.databinding.TemporaryBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temporary_banner is invalid. Received: " + tag);
        }
        case 922: {
          if("layout/icon_dialog_0".equals(tag)) {
            return new app.databinding.IconDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_dialog is invalid. Received: " + tag);
        }
        // The class name has the fragment_ prefix that the tag lacks, so the tag is
        // "layout/impersonate_list_users_0".
        case 923: {
          if("layout/impersonate_list_users_0".equals(tag)) {
            return new app.databinding.FragmentImpersonateListUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for impersonate_list_users is invalid. Received: " + tag);
        }
        // item_mock_card builds MaterialCardBindingImpl.
        case 924: {
          if("layout/item_mock_card_0".equals(tag)) {
            return new app.databinding.MaterialCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mock_card is invalid. Received: " + tag);
        }
        // RadioButtonBinding serves this layout and radio_item (case 938).
        case 925: {
          if("layout/item_settings_language_item_0".equals(tag)) {
            return new app.databinding.RadioButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_language_item is invalid. Received: " + tag);
        }
        // notification_preference_item builds SwitchRowBinding, row_switch (902) builds
        // SwitchItemBindingImpl, and banner_switch (1018) builds ParameterSwitchBinding.
        case 926: {
          if("layout/notification_preference_item_0".equals(tag)) {
            return new app.databinding.SwitchRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_preference_item is invalid. Received: " + tag);
        }
        // Several parameter_ layouts use numbered ParameterInputBinding classes, and each number
        // is a distinct type; this one builds ParameterInputBinding8.
        case 927: {
          if("layout/parameter_choice_summary_0".equals(tag)) {
            return new app.databinding.ParameterInputBinding8(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_choice_summary is invalid. Received: " + tag);
        }
        // parameter_dropdown builds the unnumbered ParameterInputBinding.
        case 928: {
          if("layout/parameter_dropdown_0".equals(tag)) {
            return new app.databinding.ParameterInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_dropdown is invalid. Received: " + tag);
        }
        // parameter_image builds DetailCardBindingImpl.
        case 929: {
          if("layout/parameter_image_0".equals(tag)) {
            return new app.databinding.DetailCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_image is invalid. Received: " + tag);
        }
        // parameter_indoor_map builds MapScreenBinding3, while cell_map_screen (983) and
        // fragment_custom_map (1052) build MapScreenBinding5 and MapScreenBinding.
        case 930: {
          if("layout/parameter_indoor_map_0".equals(tag)) {
            return new app.databinding.MapScreenBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_indoor_map is invalid. Received: " + tag);
        }
        // parameter_reference_summary builds RequiredFieldBinding, while parameter_reference
        // (1328) builds RankingBindingImpl.
        case 931: {
          if("layout/parameter_reference_summary_0".equals(tag)) {
            return new app.databinding.RequiredFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_reference_summary is invalid. Received: " + tag);
        }
        // parameter_rich_text builds ReportItemBindingImpl.
        case 932: {
          if("layout/parameter_rich_text_0".equals(tag)) {
            return new app.databinding.ReportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_rich_text is invalid. Received: " + tag);
        }
        // parameter_signature builds ParameterInputItemBinding2.
        case 933: {
          if("layout/parameter_signature_0".equals(tag)) {
            return new app.databinding.ParameterInputItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_signature is invalid. Received: " + tag);
        }
        // params_header builds LanguageSettingsBinding.
        case 934: {
          if("layout/params_header_0".equals(tag)) {
            return new app.databinding.LanguageSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for params_header is invalid. Received: " + tag);
        }
        case 935: {
          if("layout/picker_row_0".equals(tag)) {
            return new app.databinding.PickerRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picker_row is invalid. Received: " + tag);
        }
        // profile_layout builds NavDetailBinding, while profile_list (937) builds
        // ProfileListBindingImpl.
        case 936: {
          if("layout/profile_layout_0".equals(tag)) {
            return new app.databinding.NavDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_layout is invalid. Received: " + tag);
        }
        case 937: {
          if("layout/profile_list_0".equals(tag)) {
            return new app.databinding.ProfileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_list is invalid. Received: " + tag);
        }
        // Second layout for RadioButtonBinding, alongside case 925.
        case 938: {
          if("layout/radio_item_0".equals(tag)) {
            return new app.databinding.RadioButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for radio_item is invalid. Received: " + tag);
        }
        case 939: {
          if("layout/report_header_0".equals(tag)) {
            return new app.databinding.ReportHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_header is invalid. Received: " + tag);
        }
        case 940: {
          if("layout/row_push_notification_content_0".equals(tag)) {
            return new app.databinding.RowPushNotificationContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_push_notification_content is invalid. Received: " + tag);
        }
        // signature_input_layout builds InputFieldBinding.
        case 941: {
          if("layout/signature_input_layout_0".equals(tag)) {
            return new app.databinding.InputFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_input_layout is invalid. Received: " + tag);
        }
        // swipe_item builds NotificationItemBinding; the class called SwipeItemBinding2 is the one
        // built for multi_entry_item (37).
        case 942: {
          if("layout/swipe_item_0".equals(tag)) {
            return new app.databinding.NotificationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for swipe_item is invalid. Received: " + tag);
        }
        // swipe_list_layout builds ProgressListBinding2.
        case 943: {
          if("layout/swipe_list_layout_0".equals(tag)) {
            return new app.databinding.ProgressListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for swipe_list_layout is invalid. Received: " + tag);
        }
        case 944: {
          if("layout/theme_settings_0".equals(tag)) {
            return new app.databinding.ThemeSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for theme_settings is invalid. Received: " + tag);
        }
        // ToolbarSimpleBinding also serves screen_header (case 1270).
        case 945: {
          if("layout/toolbar_simple_0".equals(tag)) {
            return new app.databinding.ToolbarSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_simple is invalid. Received: " + tag);
        }
        case 946: {
          if("layout/variant_item_0".equals(tag)) {
            return new app.databinding.VariantItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for variant_item is invalid. Received: " + tag);
        }
        // attached_file_item has key 59 but is placed among the 900s; the switch jumps to it by
        // value.
        case 59: {
          if("layout/attached_file_item_0".equals(tag)) {
            return new app.databinding.AttachedFileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for attached_file_item is invalid. Received: " + tag);
        }
        // CommentBinding's constructor binds its own views and the button include, which comes
        // back into this mapper at case 60.
        case 61: {
          if("layout/comment_0".equals(tag)) {
            return new app.databinding.CommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for comment is invalid. Received: " + tag);
        }
        // ChoiceSelectionBinding's constructor binds the header, select-all row and footer
        // includes in turn, and each comes back into this mapper with its own tag.
        case 65: {
          if("layout/choice_selection_0".equals(tag)) {
            return new app.databinding.ChoiceSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for choice_selection is invalid. Received: " + tag);
        }
        // Goes with list_segment_error (70) by name, but has its own class.
        case 71: {
          if("layout/fragment_list_segment_0".equals(tag)) {
            return new app.databinding.FragmentListSegmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_segment is invalid. Received: " + tag);
        }
        case 79: {
          if("layout/item_input_action_0".equals(tag)) {
            return new app.databinding.ItemInputActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_action is invalid. Received: " + tag);
        }
        case 80: {
          if("layout/item_input_action_icon_0".equals(tag)) {
            return new app.databinding.ItemInputActionIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_action_icon is invalid. Received: " + tag);
        }
        // layout_edit_title builds EditTitleBinding; the layout_ prefix is kept in the tag but
        // dropped from the class name.
        case 81: {
          if("layout/layout_edit_title_0".equals(tag)) {
            return new app.databinding.EditTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_title is invalid. Received: " + tag);
        }
        // As with case 81, the layout_ prefix appears only in the tag.
        case 82: {
          if("layout/layout_alp_title_see_all_0".equals(tag)) {
            return new app.databinding.AlpTitleSeeAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_alp_title_see_all is invalid. Received: " + tag);
        }
        // parameter_barcode_multi_bottom_sheet builds BottomSheetBinding; sort_bottom_sheet (93)
        // has a class of its own.
        case 89: {
          if("layout/parameter_barcode_multi_bottom_sheet_0".equals(tag)) {
            return new app.databinding.BottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_barcode_multi_bottom_sheet is invalid. Received: " + tag);
        }
        // base_offline_tab_screen builds OfflineTabScreenBinding.
        case 94: {
          if("layout/base_offline_tab_screen_0".equals(tag)) {
            return new app.databinding.OfflineTabScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_offline_tab_screen is invalid. Received: " + tag);
        }
        // custom_map_sheet builds databinding.CustomMapBinding, separate from the map classes of
        // cases 996 and 1052.
        case 100: {
          if("layout/custom_map_sheet_0".equals(tag)) {
            return new databinding.CustomMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_map_sheet is invalid. Received: " + tag);
        }
        // This case and the next, 105, are built from the databinding package.
        case 104: {
          if("layout/redirection_item_0".equals(tag)) {
            return new databinding.RedirectionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for redirection_item is invalid. Received: " + tag);
        }
        case 105: {
          if("layout/redirections_fragment_0".equals(tag)) {
            return new databinding.RedirectionsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for redirections_fragment is invalid. Received: " + tag);
        }
        // filter_fragment builds the app.databinding FilterFragmentBinding, not the
        // databinding-package class of case 107.
        case 106: {
          if("layout/filter_fragment_0".equals(tag)) {
            return new app.databinding.FilterFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_fragment is invalid. Received: " + tag);
        }
        // Built from the databinding package.
        case 109: {
          if("layout/cells_template_0".equals(tag)) {
            return new databinding.CellsTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cells_template is invalid. Received: " + tag);
        }
        // list_template_fragment builds databinding.ListBinding.
        case 111: {
          if("layout/list_template_fragment_0".equals(tag)) {
            return new databinding.ListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_template_fragment is invalid. Received: " + tag);
        }
        // activity_stream_fragment builds ActivityStreamItemBinding.
        case 602: {
          if("layout/activity_stream_fragment_0".equals(tag)) {
            return new app.databinding.ActivityStreamItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stream_fragment is invalid. Received: " + tag);
        }
        // app_params_activity builds ParamsBinding from a ui.params package rather than a
        // databinding one.
        case 604: {
          if("layout/app_params_activity_0".equals(tag)) {
            return new com.zennetec.mobilesky.ui.params.ParamsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_params_activity is invalid. Received: " + tag);
        }
        case 605: {
          if("layout/signature_form_0".equals(tag)) {
            return new app.databinding.SignatureFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_form is invalid. Received: " + tag);
        }
        // alp_activity_menu builds DynamicMenuBindingImpl.
        case 606: {
          if("layout/alp_activity_menu_0".equals(tag)) {
            return new app.databinding.DynamicMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alp_activity_menu is invalid. Received: " + tag);
        }
        // download_file_view builds DownloadFileItemBindingImpl.
        case 607: {
          if("layout/download_file_view_0".equals(tag)) {
            return new app.databinding.DownloadFileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_file_view is invalid. Received: " + tag);
        }
        case 608: {
          if("layout/video_preview_view_0".equals(tag)) {
            return new app.databinding.VideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_preview_view is invalid. Received: " + tag);
        }
        case 902: {
          if("layout/row_switch_0".equals(tag)) {
            return new app.databinding.SwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_switch is invalid. Received: " + tag);
        }
        case 904: {
          if("layout/model_card_layout_0".equals(tag)) {
            return new app.databinding.ModelCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for model_card_layout is invalid. Received: " + tag);
        }
        // environment_url builds EnvironmentBinding3.
        case 603: {
          if("layout/environment_url_0".equals(tag)) {
            return new app.databinding.EnvironmentBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for environment_url is invalid. Received: " + tag);
        }
        // add_new_files_modal builds BannerModalBinding, while banner_list (994) builds
        // BannerModalBinding2.
        case 905: {
          if("layout/add_new_files_modal_0".equals(tag)) {
            return new app.databinding.BannerModalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_new_files_modal is invalid. Received: " + tag);
        }
        // adaptive_auth_activity_scan_qr builds ScanQrBinding from the bindings package.
        case 948: {
          if("layout/adaptive_auth_activity_scan_qr_0".equals(tag)) {
            return new bindings.ScanQrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adaptive_auth_activity_scan_qr is invalid. Received: " + tag);
        }
        // alert_group_header_layout builds HeaderLabelBinding.
        case 949: {
          if("layout/alert_group_header_layout_0".equals(tag)) {
            return new app.databinding.HeaderLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_group_header_layout is invalid. Received: " + tag);
        }
        // alerts_fragment_layout builds ListScreenBinding3.
        case 950: {
          if("layout/alerts_fragment_layout_0".equals(tag)) {
            return new app.databinding.ListScreenBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for alerts_fragment_layout is invalid. Received: " + tag);
        }
        case 951: {
          if("layout/alp_visualization_section_0".equals(tag)) {
            return new app.databinding.AlpVisualizationSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alp_visualization_section is invalid. Received: " + tag);
        }
        // application_list_fragment builds bindings.ApplicationListBinding, while
        // application_list_item (987) builds ToggleRowBinding.
        case 952: {
          if("layout/application_list_fragment_0".equals(tag)) {
            return new bindings.ApplicationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for application_list_fragment is invalid. Received: " + tag);
        }
        // base_section builds SectionBinding.
        case 953: {
          if("layout/base_section_0".equals(tag)) {
            return new app.databinding.SectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_section is invalid. Received: " + tag);
        }
        case 954: {
          if("layout/carousel_section_0".equals(tag)) {
            return new app.databinding.CarouselSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_section is invalid. Received: " + tag);
        }
        // chart_default_layout reuses StatusLabelBinding3 from case 25.
        case 955: {
          if("layout/chart_default_layout_0".equals(tag)) {
            return new app.databinding.StatusLabelBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_default_layout is invalid. Received: " + tag);
        }
        // check_box_item builds CheckBoxRowBinding.
        case 956: {
          if("layout/check_box_item_0".equals(tag)) {
            return new app.databinding.CheckBoxRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for check_box_item is invalid. Received: " + tag);
        }
        case 957: {
          if("layout/checklist_item_0".equals(tag)) {
            return new app.databinding.ChecklistItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for checklist_item is invalid. Received: " + tag);
        }
        // coordinator_frame builds ActivityParameterBinding.
        case 958: {
          if("layout/coordinator_frame_0".equals(tag)) {
            return new app.databinding.ActivityParameterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coordinator_frame is invalid. Received: " + tag);
        }
        // detail_table (6) and detail_panel (1030) are separate cases; "layout/detail_0" matches
        // neither of them.
        case 959: {
          if("layout/detail_0".equals(tag)) {
            return new app.databinding.DetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail is invalid. Received: " + tag);
        }
        // floor_switcher_item builds ReportStatusBinding2, while floor_switcher (997) builds
        // FloorSwitcherBindingImpl.
        case 960: {
          if("layout/floor_switcher_item_0".equals(tag)) {
            return new app.databinding.ReportStatusBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for floor_switcher_item is invalid. Received: " + tag);
        }
        // Key 961, a web fragment layout, builds RefreshListBindingImpl.
        case 961: {
          if("layout/fragment_cabrillo_web_0".equals(tag)) {
            return new app.databinding.RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cabrillo_web is invalid. Received: " + tag);
        }
        // fragment_list_picker builds ParamsSearchBinding3.
        case 962: {
          if("layout/fragment_list_picker_0".equals(tag)) {
            return new app.databinding.ParamsSearchBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_picker is invalid. Received: " + tag);
        }
        // fragment_offline_download builds BannerBinding.
        case 963: {
          if("layout/fragment_offline_download_0".equals(tag)) {
            return new app.databinding.BannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_download is invalid. Received: " + tag);
        }
        // outbox_item (1003) builds OutboxDetailBinding.
        case 964: {
          if("layout/fragment_outbox_0".equals(tag)) {
            return new app.databinding.FragmentOutboxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_outbox is invalid. Received: " + tag);
        }
        // fragment_param_picker_list builds ParamListFragmentBindingImpl.
        case 965: {
          if("layout/fragment_param_picker_list_0".equals(tag)) {
            return new app.databinding.ParamListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_param_picker_list is invalid. Received: " + tag);
        }
        case 966: {
          if("layout/include_more_actions_button_0".equals(tag)) {
            return new app.databinding.MoreActionsButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_more_actions_button is invalid. Received: " + tag);
        }
        case 967: {
          if("layout/include_no_available_spaces_screen_0".equals(tag)) {
            return new app.databinding.NoAvailableSpacesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_no_available_spaces_screen is invalid. Received: " + tag);
        }
        // include_reservation_all_poi_header builds TintedLabelBinding; its key, 1380, is far
        // above those of its neighbours.
        case 1380: {
          if("layout/include_reservation_all_poi_header_0".equals(tag)) {
            return new app.databinding.TintedLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_reservation_all_poi_header is invalid. Received: " + tag);
        }
        // map_accessibility_zoom_controls_layout builds ButtonBarBindingImpl.
        case 1381: {
          if("layout/map_accessibility_zoom_controls_layout_0".equals(tag)) {
            return new app.databinding.ButtonBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_accessibility_zoom_controls_layout is invalid. Received: " + tag);
        }
        // section_header (977) and section_title (906) are other layouts with their own cases.
        case 1363: {
          if("layout/section_item_0".equals(tag)) {
            return new app.databinding.SectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_item is invalid. Received: " + tag);
        }
        // item_action_button builds ActionButtonBinding2.
        case 968: {
          if("layout/item_action_button_0".equals(tag)) {
            return new app.databinding.ActionButtonBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action_button is invalid. Received: " + tag);
        }
        // Second layout for ConstraintBinding, alongside case 5.
        case 969: {
          if("layout/item_environment_separator_0".equals(tag)) {
            return new app.databinding.ConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_environment_separator is invalid. Received: " + tag);
        }
        // label builds AlertInformationHeaderBinding; the short tag "layout/label_0" is matched in
        // full.
        case 970: {
          if("layout/label_0".equals(tag)) {
            return new app.databinding.AlertInformationHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for label is invalid. Received: " + tag);
        }
        case 971: {
          if("layout/media_section_0".equals(tag)) {
            return new app.databinding.MediaSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for media_section is invalid. Received: " + tag);
        }
        // param_inline_text_field builds ParamFieldBinding2, while param_text_box (975) builds
        // ParamFieldBinding.
        case 972: {
          if("layout/param_inline_text_field_0".equals(tag)) {
            return new app.databinding.ParamFieldBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for param_inline_text_field is invalid. Received: " + tag);
        }
        // param_list_picker builds ParamItemBinding, while param_multi_entry (974) builds
        // ParamItemBinding2.
        case 973: {
          if("layout/param_list_picker_0".equals(tag)) {
            return new app.databinding.ParamItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for param_list_picker is invalid. Received: " + tag);
        }
        case 974: {
          if("layout/param_multi_entry_0".equals(tag)) {
            return new app.databinding.ParamItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for param_multi_entry is invalid. Received: " + tag);
        }
        case 975: {
          if("layout/param_text_box_0".equals(tag)) {
            return new app.databinding.ParamFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for param_text_box is invalid. Received: " + tag);
        }
        // Second layout for RefreshListBinding3, alongside case 16.
        case 976: {
          if("layout/refresh_list_0".equals(tag)) {
            return new app.databinding.RefreshListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for refresh_list is invalid. Received: " + tag);
        }
        case 977: {
          if("layout/section_header_0".equals(tag)) {
            return new app.databinding.SectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_header is invalid. Received: " + tag);
        }
        // sgv_item_base builds SgvItemBinding.
        case 978: {
          if("layout/sgv_item_base_0".equals(tag)) {
            return new app.databinding.SgvItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sgv_item_base is invalid. Received: " + tag);
        }
        // text_filter_item builds TextFilterEditorBinding.
        case 979: {
          if("layout/text_filter_item_0".equals(tag)) {
            return new app.databinding.TextFilterEditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_filter_item is invalid. Received: " + tag);
        }
        // Second layout for TextInputFormBinding, alongside case 28.
        case 980: {
          if("layout/text_input_0".equals(tag)) {
            return new app.databinding.TextInputFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_input is invalid. Received: " + tag);
        }
        // workflow_step builds ItemGuidelineBinding.
        case 981: {
          if("layout/workflow_step_0".equals(tag)) {
            return new app.databinding.ItemGuidelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for workflow_step is invalid. Received: " + tag);
        }
        // cell_image builds OfflineCloudBinding6.
        case 982: {
          if("layout/cell_image_0".equals(tag)) {
            return new app.databinding.OfflineCloudBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_image is invalid. Received: " + tag);
        }
        case 983: {
          if("layout/cell_map_screen_0".equals(tag)) {
            return new app.databinding.MapScreenBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_map_screen is invalid. Received: " + tag);
        }
        // cell_boolean builds OfflineCloudBinding5, a class whose name only differs by its digit
        // from the one in case 982.
        case 984: {
          if("layout/cell_boolean_0".equals(tag)) {
            return new app.databinding.OfflineCloudBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_boolean is invalid. Received: " + tag);
        }
        // cell_video_media builds PlayVideoBinding.
        case 985: {
          if("layout/cell_video_media_0".equals(tag)) {
            return new app.databinding.PlayVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_video_media is invalid. Received: " + tag);
        }
        case 986: {
          if("layout/attachment_preview_0".equals(tag)) {
            return new app.databinding.AttachmentPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for attachment_preview is invalid. Received: " + tag);
        }
        // application_list_item builds ToggleRowBinding.
        case 987: {
          if("layout/application_list_item_0".equals(tag)) {
            return new app.databinding.ToggleRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for application_list_item is invalid. Received: " + tag);
        }
        case 988: {
          if("layout/fragment_item_sections_0".equals(tag)) {
            return new app.databinding.FragmentItemSectionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_sections is invalid. Received: " + tag);
        }
        // activity_banner builds BarcodeScreenBinding.
        case 989: {
          if("layout/activity_banner_0".equals(tag)) {
            return new app.databinding.BarcodeScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_banner is invalid. Received: " + tag);
        }
        // Built from the app.player.binding package, as are cases 995 and 1006 to 1012.
        case 990: {
          if("layout/activity_full_screen_video_0".equals(tag)) {
            return new app.player.binding.VideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_video is invalid. Received: " + tag);
        }
        // activity_pdf_view builds ButtonListBinding.
        case 991: {
          if("layout/activity_pdf_view_0".equals(tag)) {
            return new app.databinding.ButtonListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_view is invalid. Received: " + tag);
        }
        // attachment_item builds AttachmentCellBinding2.
        case 992: {
          if("layout/attachment_item_0".equals(tag)) {
            return new app.databinding.AttachmentCellBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for attachment_item is invalid. Received: " + tag);
        }
        // banner_layout builds ParameterModalBinding, while offline_header (1002) builds
        // ParameterModalBinding2.
        case 993: {
          if("layout/banner_layout_0".equals(tag)) {
            return new app.databinding.ParameterModalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_layout is invalid. Received: " + tag);
        }
        case 994: {
          if("layout/banner_list_0".equals(tag)) {
            return new app.databinding.BannerModalBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_list is invalid. Received: " + tag);
        }
        case 995: {
          if("layout/campaign_image_0".equals(tag)) {
            return new app.player.binding.CampaignImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_image is invalid. Received: " + tag);
        }
        // CustomMapInstructionBindingImpl's constructor looks up the icon_image, instruction_text
        // and destination_text ids in this root and queues a first pass.
        case 996: {
          if("layout/custom_map_instruction_0".equals(tag)) {
            return new app.databinding.CustomMapInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_map_instruction is invalid. Received: " + tag);
        }
        case 997: {
          if("layout/floor_switcher_0".equals(tag)) {
            return new app.databinding.FloorSwitcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for floor_switcher is invalid. Received: " + tag);
        }
        // fragment_card builds CardStatusBinding3.
        case 998: {
          if("layout/fragment_card_0".equals(tag)) {
            return new app.databinding.CardStatusBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
        }
        case 999: {
          if("layout/fragment_label_chips_0".equals(tag)) {
            return new app.databinding.FragmentLabelChipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_label_chips is invalid. Received: " + tag);
        }
        // hour_picker_dialog builds ButtonsPickerBinding.
        case 1000: {
          if("layout/hour_picker_dialog_0".equals(tag)) {
            return new app.databinding.ButtonsPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hour_picker_dialog is invalid. Received: " + tag);
        }
        // list_footer builds SearchListBinding.
        case 1001: {
          if("layout/list_footer_0".equals(tag)) {
            return new app.databinding.SearchListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_footer is invalid. Received: " + tag);
        }
        case 1002: {
          if("layout/offline_header_0".equals(tag)) {
            return new app.databinding.ParameterModalBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_header is invalid. Received: " + tag);
        }
        // outbox_item builds OutboxDetailBinding.
        case 1003: {
          if("layout/outbox_item_0".equals(tag)) {
            return new app.databinding.OutboxDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for outbox_item is invalid. Received: " + tag);
        }
        // parameter_attachment builds AttachmentCellBinding.
        case 1004: {
          if("layout/parameter_attachment_0".equals(tag)) {
            return new app.databinding.AttachmentCellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_attachment is invalid. Received: " + tag);
        }
        // parameter_editor builds ParameterInputItemBinding3.
        case 1005: {
          if("layout/parameter_editor_0".equals(tag)) {
            return new app.databinding.ParameterInputItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_editor is invalid. Received: " + tag);
        }
        case 1006: {
          if("layout/player_overlay_0".equals(tag)) {
            return new app.player.binding.PlayerOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_overlay is invalid. Received: " + tag);
        }
        case 1007: {
          if("layout/seek_bar_0".equals(tag)) {
            return new app.player.binding.SeekBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seek_bar is invalid. Received: " + tag);
        }
        case 1008: {
          if("layout/thumbnail_0".equals(tag)) {
            return new app.player.binding.ThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thumbnail is invalid. Received: " + tag);
        }
        // toolbar_search builds BaseParamBindingImpl.
        case 1009: {
          if("layout/toolbar_search_0".equals(tag)) {
            return new app.databinding.BaseParamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_search is invalid. Received: " + tag);
        }
        // toolbar_video_fullscreen builds the player package's ToolbarBindingImpl.
        case 1010: {
          if("layout/toolbar_video_fullscreen_0".equals(tag)) {
            return new app.player.binding.ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_video_fullscreen is invalid. Received: " + tag);
        }
        case 1011: {
          if("layout/video_controls_0".equals(tag)) {
            return new app.player.binding.VideoControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_controls is invalid. Received: " + tag);
        }
        // video_preview_view (608) and video_unavailable_view (901) are other video layouts, built
        // from app.databinding classes.
        case 1012: {
          if("layout/video_item_0".equals(tag)) {
            return new app.player.binding.VideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
        }
        // item_environment builds EnvironmentSettingsBindingImpl, while item_environment_separator
        // (969) builds ConstraintBinding.
        case 1013: {
          if("layout/item_environment_0".equals(tag)) {
            return new app.databinding.EnvironmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_environment is invalid. Received: " + tag);
        }
        // chart_card builds ChartCardBindingImpl, while chart_card_bar (1026) builds
        // ChartCardBinding4.
        case 1014: {
          if("layout/chart_card_0".equals(tag)) {
            return new app.databinding.ChartCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_card is invalid. Received: " + tag);
        }
        case 1015: {
          if("layout/chart_section_0".equals(tag)) {
            return new app.databinding.ChartSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_section is invalid. Received: " + tag);
        }
        // fragment_line_chart builds ChartCardBinding3.
        case 1016: {
          if("layout/fragment_line_chart_0".equals(tag)) {
            return new app.databinding.ChartCardBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_chart is invalid. Received: " + tag);
        }
        // map_item builds databinding.MapItemBinding.
        case 1017: {
          if("layout/map_item_0".equals(tag)) {
            return new databinding.MapItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for map_item is invalid. Received: " + tag);
        }
        // banner_switch builds ParameterSwitchBinding.
        case 1018: {
          if("layout/banner_switch_0".equals(tag)) {
            return new app.databinding.ParameterSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_switch is invalid. Received: " + tag);
        }
        // fragment_map_template builds DocumentMapBindingImpl.
        case 1019: {
          if("layout/fragment_map_template_0".equals(tag)) {
            return new app.databinding.DocumentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_template is invalid. Received: " + tag);
        }
        case 1020: {
          if("layout/layout_new_update_message_0".equals(tag)) {
            return new app.databinding.LayoutNewUpdateMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_update_message is invalid. Received: " + tag);
        }
        // ParameterInputBinding2Impl serves this layout and parameter_input_layout (case 1022).
        case 1021: {
          if("layout/parameter_barcode_item_0".equals(tag)) {
            return new app.databinding.ParameterInputBinding2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_barcode_item is invalid. Received: " + tag);
        }
        // Second layout for ParameterInputBinding2Impl, alongside case 1021.
        case 1022: {
          if("layout/parameter_input_layout_0".equals(tag)) {
            return new app.databinding.ParameterInputBinding2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_input_layout is invalid. Received: " + tag);
        }
        // toolbar builds ParameterInputBinding5; the tag "layout/toolbar_0" differs from every
        // other toolbar tag.
        case 1023: {
          if("layout/toolbar_0".equals(tag)) {
            return new app.databinding.ParameterInputBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        // Key 1024, an activity toolbar layout, builds ToolbarBinding3.
        case 1024: {
          if("layout/activity_appsee_toolbar_0".equals(tag)) {
            return new app.databinding.ToolbarBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appsee_toolbar is invalid. Received: " + tag);
        }
        // base_charts_dashboard builds ChartsDashboardBinding.
        case 1025: {
          if("layout/base_charts_dashboard_0".equals(tag)) {
            return new app.databinding.ChartsDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_charts_dashboard is invalid. Received: " + tag);
        }
        case 1026: {
          if("layout/chart_card_bar_0".equals(tag)) {
            return new app.databinding.ChartCardBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_card_bar is invalid. Received: " + tag);
        }
        // chart_category_filter builds ChipGroupBindingImpl.
        case 1027: {
          if("layout/chart_category_filter_0".equals(tag)) {
            return new app.databinding.ChipGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_category_filter is invalid. Received: " + tag);
        }
        case 1028: {
          if("layout/chart_error_0".equals(tag)) {
            return new app.databinding.ChartErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_error is invalid. Received: " + tag);
        }
        case 1029: {
          if("layout/chart_selector_0".equals(tag)) {
            return new app.databinding.ChartSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_selector is invalid. Received: " + tag);
        }
        case 1030: {
          if("layout/detail_panel_0".equals(tag)) {
            return new app.databinding.DetailPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_panel is invalid. Received: " + tag);
        }
        // The layout name is spelled dount in the tag and in both tables, while the class says
        // Donut; a rename must change the tag, both puts and this literal together.
        case 1031: {
          if("layout/dount_category_filter_0".equals(tag)) {
            return new app.databinding.DonutCategoryFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dount_category_filter is invalid. Received: " + tag);
        }
        // empty_search_result builds TitleTextBinding.
        case 1032: {
          if("layout/empty_search_result_0".equals(tag)) {
            return new app.databinding.TitleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_search_result is invalid. Received: " + tag);
        }
        // fragment_offline_settings builds OfflineScreenBindingImpl.
        case 1033: {
          if("layout/fragment_offline_settings_0".equals(tag)) {
            return new app.databinding.OfflineScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_settings is invalid. Received: " + tag);
        }
        case 1034: {
          if("layout/header_layout_pa_score_0".equals(tag)) {
            return new app.databinding.HeaderLayoutPaScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_layout_pa_score is invalid. Received: " + tag);
        }
        case 1035: {
          if("layout/header_layout_time_series_0".equals(tag)) {
            return new app.databinding.HeaderLayoutTimeSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_layout_time_series is invalid. Received: " + tag);
        }
        // Key 1036, an include header layout, builds FooterBinding.
        case 1036: {
          if("layout/include_fentelin_header_0".equals(tag)) {
            return new app.databinding.FooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_fentelin_header is invalid. Received: " + tag);
        }
        // item_card_avatar builds ItemCardBinding4.
        case 1037: {
          if("layout/item_card_avatar_0".equals(tag)) {
            return new app.databinding.ItemCardBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_avatar is invalid. Received: " + tag);
        }
        // item_card_header builds ItemCardBinding6.
        case 1038: {
          if("layout/item_card_header_0".equals(tag)) {
            return new app.databinding.ItemCardBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_header is invalid. Received: " + tag);
        }
        // list_panel_layout builds ParameterInputBinding3.
        case 1039: {
          if("layout/list_panel_layout_0".equals(tag)) {
            return new app.databinding.ParameterInputBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for list_panel_layout is invalid. Received: " + tag);
        }
        // offline_divider builds ViewBackgroundBinding.
        case 1040: {
          if("layout/offline_divider_0".equals(tag)) {
            return new app.databinding.ViewBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_divider is invalid. Received: " + tag);
        }
        case 1041: {
          if("layout/offline_list_0".equals(tag)) {
            return new app.databinding.OfflineListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_list is invalid. Received: " + tag);
        }
        // parameter_form_layout builds ParameterInputItemBinding.
        case 1042: {
          if("layout/parameter_form_layout_0".equals(tag)) {
            return new app.databinding.ParameterInputItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_form_layout is invalid. Received: " + tag);
        }
        // parameter_item builds ParameterInputBinding7.
        case 1043: {
          if("layout/parameter_item_0".equals(tag)) {
            return new app.databinding.ParameterInputBinding7(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_item is invalid. Received: " + tag);
        }
        // parameter_number builds ParameterInputBinding4.
        case 1044: {
          if("layout/parameter_number_0".equals(tag)) {
            return new app.databinding.ParameterInputBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_number is invalid. Received: " + tag);
        }
        // report_summary_row builds ReportSummaryBinding, while tab_item (601) builds
        // ReportSummaryBindingBase.
        case 1045: {
          if("layout/report_summary_row_0".equals(tag)) {
            return new app.databinding.ReportSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for report_summary_row is invalid. Received: " + tag);
        }
        case 1046: {
          if("layout/screen_detail_0".equals(tag)) {
            return new app.databinding.ScreenDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_detail is invalid. Received: " + tag);
        }
        // screen_header_accent builds ScreenHeaderBinding6, while screen_header (1270) builds
        // ToolbarSimpleBinding.
        case 1047: {
          if("layout/screen_header_accent_0".equals(tag)) {
            return new app.databinding.ScreenHeaderBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_header_accent is invalid. Received: " + tag);
        }
        // settings_layout builds SettingsBinding.
        case 1048: {
          if("layout/settings_layout_0".equals(tag)) {
            return new app.databinding.SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_layout is invalid. Received: " + tag);
        }
        // settings_nav_header builds ScreenHeaderBinding2.
        case 1049: {
          if("layout/settings_nav_header_0".equals(tag)) {
            return new app.databinding.ScreenHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_nav_header is invalid. Received: " + tag);
        }
        // debug_drawer_trace_item builds DebugTraceBinding.
        case 1050: {
          if("layout/debug_drawer_trace_item_0".equals(tag)) {
            return new app.databinding.DebugTraceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for debug_drawer_trace_item is invalid. Received: " + tag);
        }
        // Second layout for TraceLabelValueBinding, alongside case 77.
        case 1051: {
          if("layout/trace_title_label_value_layout_0".equals(tag)) {
            return new app.databinding.TraceLabelValueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trace_title_label_value_layout is invalid. Received: " + tag);
        }
        // icon_text has key 1054, yet both its put and its case come before those for 1052 and
        // 1053; order does not matter.
        case 1054: {
          if("layout/icon_text_0".equals(tag)) {
            return new app.databinding.IconTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_text is invalid. Received: " + tag);
        }
        // fragment_custom_map builds MapScreenBinding.
        case 1052: {
          if("layout/fragment_custom_map_0".equals(tag)) {
            return new app.databinding.MapScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_map is invalid. Received: " + tag);
        }
        case 1053: {
          if("layout/fragment_now_data_visualization_0".equals(tag)) {
            return new app.databinding.FragmentNowDataVisualizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_data_visualization is invalid. Received: " + tag);
        }
        // screen_header reuses ToolbarSimpleBinding from case 945.
        case 1270: {
          if("layout/screen_header_0".equals(tag)) {
            return new app.databinding.ToolbarSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_header is invalid. Received: " + tag);
        }
        case 1271: {
          if("layout/action_edit_0".equals(tag)) {
            return new app.databinding.ActionEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_edit is invalid. Received: " + tag);
        }
        // The attachment_item and attachment_preview tags continue past "layout/attachment", so
        // they never match here.
        case 1272: {
          if("layout/attachment_0".equals(tag)) {
            return new app.databinding.AttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attachment is invalid. Received: " + tag);
        }
        // search_action_button builds ButtonStatusBinding; its put sits in the middle of the
        // table.
        case 1273: {
          if("layout/search_action_button_0".equals(tag)) {
            return new app.databinding.ButtonStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_action_button is invalid. Received: " + tag);
        }
        case 1274: {
          if("layout/parameter_screen_0".equals(tag)) {
            return new app.databinding.ParameterScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_screen is invalid. Received: " + tag);
        }
        // parameter_section builds SectionListBindingImpl.
        case 1275: {
          if("layout/parameter_section_0".equals(tag)) {
            return new app.databinding.SectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_section is invalid. Received: " + tag);
        }
        // parameter_reference builds RankingBindingImpl.
        case 1328: {
          if("layout/parameter_reference_0".equals(tag)) {
            return new app.databinding.RankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_reference is invalid. Received: " + tag);
        }
        case 1329: {
          if("layout/params_input_layout_0".equals(tag)) {
            return new app.databinding.ParamsInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for params_input_layout is invalid. Received: " + tag);
        }
        // parameter_date_time builds DateTimeBindingImpl.
        case 1330: {
          if("layout/parameter_date_time_0".equals(tag)) {
            return new app.databinding.DateTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_date_time is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id is not in layoutIdKeys, or when its key matches no case.
    return null;
  }

  /**
   * None of these layouts merge several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives nothing to bind.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read.
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout whose first root has no tag fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data binding library's base-adapters mapper is listed so that its bindings are found
    // alongside these.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    // A tag not in the table, such as one missing the _0 suffix, gives null here and 0 from this
    // method.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Bindings here are set through their typed setters and setVariable with fixed numbers, so no
   * binding id has a name to give.
   */
  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  /**
   * The nested class builds its map only when getLayoutId first reads sKeys, because Java
   * initialises a nested class on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 33 is only the starting capacity; the HashMap resizes as the puts below add entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key is the exact tag that getDataBinder compares, and each value is the layout id
      // that layoutIdKeys is indexed by; a layout bound through its tag needs an entry in both
      // tables.
      sKeys.put("layout/fragment_action_sheet_0", R.layout.fragment_action_sheet);
      sKeys.put("layout/item_layout_0", R.layout.item_layout);
      sKeys.put("layout/vertical_item_layout_0", R.layout.vertical_item_layout);
      sKeys.put("layout/card3_0", R.layout.card3);
      sKeys.put("layout/card_content_0", R.layout.card_content);
      sKeys.put("layout/card_layout_0", R.layout.card_layout);
      sKeys.put("layout/card_pair_0", R.layout.card_pair);
      sKeys.put("layout/constraint_0", R.layout.constraint);
      sKeys.put("layout/detail_table_0", R.layout.detail_table);
      sKeys.put("layout/frame_0", R.layout.frame);
      sKeys.put("layout/frame2_0", R.layout.frame2);
      sKeys.put("layout/item_icon_button_0", R.layout.item_icon_button);
      sKeys.put("layout/list_item_0", R.layout.list_item);
      sKeys.put("layout/list_screen_0", R.layout.list_screen);
      sKeys.put("layout/navigation_drawer_0", R.layout.navigation_drawer);
      sKeys.put("layout/no_spaces_screen_0", R.layout.no_spaces_screen);
      sKeys.put("layout/progress_0", R.layout.progress);
      sKeys.put("layout/progress_header_0", R.layout.progress_header);
      sKeys.put("layout/refresh_list3_0", R.layout.refresh_list3);
      sKeys.put("layout/report_list_item_0", R.layout.report_list_item);
      sKeys.put("layout/selected_param_list_0", R.layout.selected_param_list);
      sKeys.put("layout/sheet_header_0", R.layout.sheet_header);
      sKeys.put("layout/simple_frame_0", R.layout.simple_frame);
      sKeys.put("layout/simple_text_0", R.layout.simple_text);
      sKeys.put("layout/status_bar_0", R.layout.status_bar);
      sKeys.put("layout/status_icon_0", R.layout.status_icon);
      sKeys.put("layout/status_item2_0", R.layout.status_item2);
      sKeys.put("layout/status_label3_0", R.layout.status_label3);
      sKeys.put("layout/status_row_0", R.layout.status_row);
      sKeys.put("layout/text_color_0", R.layout.text_color);
      sKeys.put("layout/text_input_form_0", R.layout.text_input_form);
      sKeys.put("layout/text_item_0", R.layout.text_item);
      sKeys.put("layout/text_pair_0", R.layout.text_pair);
      sKeys.put("layout/text_row_0", R.layout.text_row);
      sKeys.put("layout/transaction_detail_0", R.layout.transaction_detail);
      sKeys.put("layout/two_label_0", R.layout.two_label);
      sKeys.put("layout/footer_button_0", R.layout.footer_button);
      sKeys.put("layout/icon_image_0", R.layout.icon_image);
      sKeys.put("layout/long_header_layout_0", R.layout.long_header_layout);
      sKeys.put("layout/multi_entry_item_0", R.layout.multi_entry_item);
      sKeys.put("layout/favorite_list_item_0", R.layout.favorite_list_item);
      sKeys.put("layout/favorites_0", R.layout.favorites);
      sKeys.put("layout/loading_item_0", R.layout.loading_item);
      sKeys.put("layout/signature_name_0", R.layout.signature_name);
      sKeys.put("layout/action_sheet_0", R.layout.action_sheet);
      sKeys.put("layout/calendar2_item_base_0", R.layout.calendar2_item_base);
      sKeys.put("layout/line_chart_0", R.layout.line_chart);
      sKeys.put("layout/donut_chart_0", R.layout.donut_chart);
      sKeys.put("layout/latest_score_card_0", R.layout.latest_score_card);
      sKeys.put("layout/screen_0", R.layout.screen);
      sKeys.put("layout/fragment_instance_list_0", R.layout.fragment_instance_list);
      sKeys.put("layout/fragment_link_routing_0", R.layout.fragment_link_routing);
      sKeys.put("layout/activity_environment_management_0", R.layout.activity_environment_management);
      sKeys.put("layout/item_reference_list_0", R.layout.item_reference_list);
      sKeys.put("layout/item_reference_list_single_0", R.layout.item_reference_list_single);
      sKeys.put("layout/parameter_multi_select_reference_list_item_0", R.layout.parameter_multi_select_reference_list_item);
      sKeys.put("layout/environment_0", R.layout.environment);
      sKeys.put("layout/time_filter_dialog_0", R.layout.time_filter_dialog);
      sKeys.put("layout/parameter_input_description_0", R.layout.parameter_input_description);
      sKeys.put("layout/chart_item_layout_0", R.layout.chart_item_layout);
      sKeys.put("layout/chart_footer_layout_0", R.layout.chart_footer_layout);
      sKeys.put("layout/attached_file_item_0", R.layout.attached_file_item);
      sKeys.put("layout/comment_buttons_0", R.layout.comment_buttons);
      sKeys.put("layout/comment_0", R.layout.comment);
      sKeys.put("layout/choice_header_0", R.layout.choice_header);
      sKeys.put("layout/choice_select_all_row_0", R.layout.choice_select_all_row);
      sKeys.put("layout/choice_selection_0", R.layout.choice_selection);
      sKeys.put("layout/attachments_toolbar_0", R.layout.attachments_toolbar);
      sKeys.put("layout/attachments_bottom_bar_0", R.layout.attachments_bottom_bar);
      sKeys.put("layout/fragment_attachments_0", R.layout.fragment_attachments);
      sKeys.put("layout/list_segment_error_0", R.layout.list_segment_error);
      sKeys.put("layout/fragment_list_segment_0", R.layout.fragment_list_segment);
      sKeys.put("layout/drare_vel_attribution_item_0", R.layout.drare_vel_attribution_item);
      sKeys.put("layout/include_reservation_selected_poi_0", R.layout.include_reservation_selected_poi);
      sKeys.put("layout/include_nothing_matched_your_search_screen_0", R.layout.include_nothing_matched_your_search_screen);
      sKeys.put("layout/include_map_load_failure_screen_0", R.layout.include_map_load_failure_screen);
      sKeys.put("layout/footer_menu_button_parameter_0", R.layout.footer_menu_button_parameter);
      sKeys.put("layout/debug_drawer_trace_title_label_value_layout_0", R.layout.debug_drawer_trace_title_label_value_layout);
      sKeys.put("layout/toolbar_cabrillo_0", R.layout.toolbar_cabrillo);
      sKeys.put("layout/item_input_action_0", R.layout.item_input_action);
      sKeys.put("layout/item_input_action_icon_0", R.layout.item_input_action_icon);
      sKeys.put("layout/layout_edit_title_0", R.layout.layout_edit_title);
      sKeys.put("layout/layout_alp_title_see_all_0", R.layout.layout_alp_title_see_all);
      sKeys.put("layout/toolbar_parameter_modal_0", R.layout.toolbar_parameter_modal);
      sKeys.put("layout/favorite_title_0", R.layout.favorite_title);
      sKeys.put("layout/more_tabs_0", R.layout.more_tabs);
      sKeys.put("layout/video_preview_view_0", R.layout.video_preview_view);
      sKeys.put("layout/download_file_view_0", R.layout.download_file_view);
      sKeys.put("layout/alp_activity_menu_0", R.layout.alp_activity_menu);
      sKeys.put("layout/signature_form_0", R.layout.signature_form);
      sKeys.put("layout/app_params_activity_0", R.layout.app_params_activity);
      sKeys.put("layout/environment_url_0", R.layout.environment_url);
      sKeys.put("layout/activity_stream_fragment_0", R.layout.activity_stream_fragment);
      sKeys.put("layout/tab_item_0", R.layout.tab_item);
      sKeys.put("layout/log_setting_toolbar_0", R.layout.log_setting_toolbar);
      sKeys.put("layout/fragment_log_setting_0", R.layout.fragment_log_setting);
      sKeys.put("layout/slider_filter_0", R.layout.slider_filter);
      sKeys.put("layout/parameter_barcode_multi_bottom_sheet_0", R.layout.parameter_barcode_multi_bottom_sheet);
      sKeys.put("layout/rest_call_history_item_0", R.layout.rest_call_history_item);
      sKeys.put("layout/footer_button_parameter_0", R.layout.footer_button_parameter);
      sKeys.put("layout/sort_type_item_0", R.layout.sort_type_item);
      sKeys.put("layout/sort_bottom_sheet_0", R.layout.sort_bottom_sheet);
      sKeys.put("layout/base_offline_tab_screen_0", R.layout.base_offline_tab_screen);
      sKeys.put("layout/box_filter_0", R.layout.box_filter);
      sKeys.put("layout/list_filter_0", R.layout.list_filter);
      sKeys.put("layout/item_sorting_0", R.layout.item_sorting);
      sKeys.put("layout/duration_filter_0", R.layout.duration_filter);
      sKeys.put("layout/boolean_filter_0", R.layout.boolean_filter);
      sKeys.put("layout/custom_map_sheet_0", R.layout.custom_map_sheet);
      sKeys.put("layout/pin_keyboard_0", R.layout.pin_keyboard);
      sKeys.put("layout/header_item_0", R.layout.header_item);
      sKeys.put("layout/pagination_lock_item_0", R.layout.pagination_lock_item);
      sKeys.put("layout/redirection_item_0", R.layout.redirection_item);
      sKeys.put("layout/redirections_fragment_0", R.layout.redirections_fragment);
      sKeys.put("layout/filter_fragment_0", R.layout.filter_fragment);
      sKeys.put("layout/activity_filter_0", R.layout.activity_filter);
      sKeys.put("layout/individual_filter_item_0", R.layout.individual_filter_item);
      sKeys.put("layout/cells_template_0", R.layout.cells_template);
      sKeys.put("layout/action_menu_0", R.layout.action_menu);
      sKeys.put("layout/list_template_fragment_0", R.layout.list_template_fragment);
      sKeys.put("layout/selected_param_check_box_0", R.layout.selected_param_check_box);
      sKeys.put("layout/score_card_0", R.layout.score_card);
      sKeys.put("layout/score_compact_0", R.layout.score_compact);
      sKeys.put("layout/cell_pdf_media_0", R.layout.cell_pdf_media);
      sKeys.put("layout/cell_text_0", R.layout.cell_text);
      sKeys.put("layout/sgv_root_0", R.layout.sgv_root);
      sKeys.put("layout/cell_checklist_0", R.layout.cell_checklist);
      sKeys.put("layout/cell_attachment_0", R.layout.cell_attachment);
      sKeys.put("layout/video_unavailable_view_0", R.layout.video_unavailable_view);
      sKeys.put("layout/row_switch_0", R.layout.row_switch);
      sKeys.put("layout/card_item_0", R.layout.card_item);
      sKeys.put("layout/model_card_layout_0", R.layout.model_card_layout);
      sKeys.put("layout/add_new_files_modal_0", R.layout.add_new_files_modal);
      sKeys.put("layout/section_title_0", R.layout.section_title);
      sKeys.put("layout/search_action_button_0", R.layout.search_action_button);
      sKeys.put("layout/fragment_global_search_0", R.layout.fragment_global_search);
      sKeys.put("layout/search_suggestion_item_0", R.layout.search_suggestion_item);
      sKeys.put("layout/search_group_0", R.layout.search_group);
      sKeys.put("layout/global_search_results_0", R.layout.global_search_results);
      sKeys.put("layout/item_search_result_grid_view_0", R.layout.item_search_result_grid_view);
      sKeys.put("layout/parameter_sgv_0", R.layout.parameter_sgv);
      sKeys.put("layout/fragment_notification_preferences_0", R.layout.fragment_notification_preferences);
      sKeys.put("layout/loader_item_0", R.layout.loader_item);
      sKeys.put("layout/text_layout_0", R.layout.text_layout);
      sKeys.put("layout/appsee_settings_0", R.layout.appsee_settings);
      sKeys.put("layout/calendar_base_0", R.layout.calendar_base);
      sKeys.put("layout/device_registration_0", R.layout.device_registration);
      sKeys.put("layout/dialog_impersonation_0", R.layout.dialog_impersonation);
      sKeys.put("layout/dismiss_time_picker_dialog_0", R.layout.dismiss_time_picker_dialog);
      sKeys.put("layout/folder_item_0", R.layout.folder_item);
      sKeys.put("layout/fragment_calendar2_template_0", R.layout.fragment_calendar2_template);
      sKeys.put("layout/fragment_calendar_template_0", R.layout.fragment_calendar_template);
      sKeys.put("layout/fragment_language_preferences_0", R.layout.fragment_language_preferences);
      sKeys.put("layout/fragment_mock_detail_0", R.layout.fragment_mock_detail);
      sKeys.put("layout/fragment_mock_list_0", R.layout.fragment_mock_list);
      sKeys.put("layout/fragment_settings_debug_0", R.layout.fragment_settings_debug);
      sKeys.put("layout/fragment_temporary_banner_0", R.layout.fragment_temporary_banner);
      sKeys.put("layout/icon_dialog_0", R.layout.icon_dialog);
      sKeys.put("layout/impersonate_list_users_0", R.layout.impersonate_list_users);
      sKeys.put("layout/item_mock_card_0", R.layout.item_mock_card);
      sKeys.put("layout/item_settings_language_item_0", R.layout.item_settings_language_item);
      sKeys.put("layout/notification_preference_item_0", R.layout.notification_preference_item);
      sKeys.put("layout/parameter_choice_summary_0", R.layout.parameter_choice_summary);
      sKeys.put("layout/parameter_dropdown_0", R.layout.parameter_dropdown);
      sKeys.put("layout/parameter_image_0", R.layout.parameter_image);
      sKeys.put("layout/parameter_indoor_map_0", R.layout.parameter_indoor_map);
      sKeys.put("layout/parameter_reference_summary_0", R.layout.parameter_reference_summary);
      sKeys.put("layout/parameter_rich_text_0", R.layout.parameter_rich_text);
      sKeys.put("layout/parameter_signature_0", R.layout.parameter_signature);
      sKeys.put("layout/params_header_0", R.layout.params_header);
      sKeys.put("layout/picker_row_0", R.layout.picker_row);
      sKeys.put("layout/profile_layout_0", R.layout.profile_layout);
      sKeys.put("layout/profile_list_0", R.layout.profile_list);
      sKeys.put("layout/radio_item_0", R.layout.radio_item);
      sKeys.put("layout/report_header_0", R.layout.report_header);
      sKeys.put("layout/row_push_notification_content_0", R.layout.row_push_notification_content);
      sKeys.put("layout/signature_input_layout_0", R.layout.signature_input_layout);
      sKeys.put("layout/swipe_item_0", R.layout.swipe_item);
      sKeys.put("layout/swipe_list_layout_0", R.layout.swipe_list_layout);
      sKeys.put("layout/theme_settings_0", R.layout.theme_settings);
      sKeys.put("layout/toolbar_simple_0", R.layout.toolbar_simple);
      sKeys.put("layout/variant_item_0", R.layout.variant_item);
      sKeys.put("layout/adaptive_auth_activity_scan_qr_0", R.layout.adaptive_auth_activity_scan_qr);
      sKeys.put("layout/alert_group_header_layout_0", R.layout.alert_group_header_layout);
      sKeys.put("layout/alerts_fragment_layout_0", R.layout.alerts_fragment_layout);
      sKeys.put("layout/alp_visualization_section_0", R.layout.alp_visualization_section);
      sKeys.put("layout/application_list_fragment_0", R.layout.application_list_fragment);
      sKeys.put("layout/base_section_0", R.layout.base_section);
      sKeys.put("layout/carousel_section_0", R.layout.carousel_section);
      sKeys.put("layout/chart_default_layout_0", R.layout.chart_default_layout);
      sKeys.put("layout/check_box_item_0", R.layout.check_box_item);
      sKeys.put("layout/checklist_item_0", R.layout.checklist_item);
      sKeys.put("layout/coordinator_frame_0", R.layout.coordinator_frame);
      sKeys.put("layout/detail_0", R.layout.detail);
      sKeys.put("layout/floor_switcher_item_0", R.layout.floor_switcher_item);
      sKeys.put("layout/fragment_cabrillo_web_0", R.layout.fragment_cabrillo_web);
      sKeys.put("layout/fragment_list_picker_0", R.layout.fragment_list_picker);
      sKeys.put("layout/fragment_offline_download_0", R.layout.fragment_offline_download);
      sKeys.put("layout/fragment_outbox_0", R.layout.fragment_outbox);
      sKeys.put("layout/fragment_param_picker_list_0", R.layout.fragment_param_picker_list);
      sKeys.put("layout/include_more_actions_button_0", R.layout.include_more_actions_button);
      sKeys.put("layout/include_no_available_spaces_screen_0", R.layout.include_no_available_spaces_screen);
      sKeys.put("layout/include_reservation_all_poi_header_0", R.layout.include_reservation_all_poi_header);
      sKeys.put("layout/map_accessibility_zoom_controls_layout_0", R.layout.map_accessibility_zoom_controls_layout);
      sKeys.put("layout/section_item_0", R.layout.section_item);
      sKeys.put("layout/item_action_button_0", R.layout.item_action_button);
      sKeys.put("layout/item_environment_separator_0", R.layout.item_environment_separator);
      sKeys.put("layout/label_0", R.layout.label);
      sKeys.put("layout/media_section_0", R.layout.media_section);
      sKeys.put("layout/param_inline_text_field_0", R.layout.param_inline_text_field);
      sKeys.put("layout/param_list_picker_0", R.layout.param_list_picker);
      sKeys.put("layout/param_multi_entry_0", R.layout.param_multi_entry);
      sKeys.put("layout/param_text_box_0", R.layout.param_text_box);
      sKeys.put("layout/refresh_list_0", R.layout.refresh_list);
      sKeys.put("layout/section_header_0", R.layout.section_header);
      sKeys.put("layout/sgv_item_base_0", R.layout.sgv_item_base);
      sKeys.put("layout/text_filter_item_0", R.layout.text_filter_item);
      sKeys.put("layout/text_input_0", R.layout.text_input);
      sKeys.put("layout/workflow_step_0", R.layout.workflow_step);
      sKeys.put("layout/cell_image_0", R.layout.cell_image);
      sKeys.put("layout/cell_map_screen_0", R.layout.cell_map_screen);
      sKeys.put("layout/cell_boolean_0", R.layout.cell_boolean);
      sKeys.put("layout/cell_video_media_0", R.layout.cell_video_media);
      sKeys.put("layout/attachment_preview_0", R.layout.attachment_preview);
      sKeys.put("layout/application_list_item_0", R.layout.application_list_item);
      sKeys.put("layout/fragment_item_sections_0", R.layout.fragment_item_sections);
      sKeys.put("layout/activity_banner_0", R.layout.activity_banner);
      sKeys.put("layout/activity_full_screen_video_0", R.layout.activity_full_screen_video);
      sKeys.put("layout/activity_pdf_view_0", R.layout.activity_pdf_view);
      sKeys.put("layout/attachment_item_0", R.layout.attachment_item);
      sKeys.put("layout/banner_layout_0", R.layout.banner_layout);
      sKeys.put("layout/banner_list_0", R.layout.banner_list);
      sKeys.put("layout/campaign_image_0", R.layout.campaign_image);
      sKeys.put("layout/custom_map_instruction_0", R.layout.custom_map_instruction);
      sKeys.put("layout/floor_switcher_0", R.layout.floor_switcher);
      sKeys.put("layout/fragment_card_0", R.layout.fragment_card);
      sKeys.put("layout/fragment_label_chips_0", R.layout.fragment_label_chips);
      sKeys.put("layout/hour_picker_dialog_0", R.layout.hour_picker_dialog);
      sKeys.put("layout/list_footer_0", R.layout.list_footer);
      sKeys.put("layout/offline_header_0", R.layout.offline_header);
      sKeys.put("layout/outbox_item_0", R.layout.outbox_item);
      sKeys.put("layout/parameter_attachment_0", R.layout.parameter_attachment);
      sKeys.put("layout/parameter_editor_0", R.layout.parameter_editor);
      sKeys.put("layout/player_overlay_0", R.layout.player_overlay);
      sKeys.put("layout/seek_bar_0", R.layout.seek_bar);
      sKeys.put("layout/thumbnail_0", R.layout.thumbnail);
      sKeys.put("layout/toolbar_search_0", R.layout.toolbar_search);
      sKeys.put("layout/toolbar_video_fullscreen_0", R.layout.toolbar_video_fullscreen);
      sKeys.put("layout/video_controls_0", R.layout.video_controls);
      sKeys.put("layout/video_item_0", R.layout.video_item);
      sKeys.put("layout/item_environment_0", R.layout.item_environment);
      sKeys.put("layout/chart_card_0", R.layout.chart_card);
      sKeys.put("layout/chart_section_0", R.layout.chart_section);
      sKeys.put("layout/fragment_line_chart_0", R.layout.fragment_line_chart);
      sKeys.put("layout/map_item_0", R.layout.map_item);
      sKeys.put("layout/banner_switch_0", R.layout.banner_switch);
      sKeys.put("layout/fragment_map_template_0", R.layout.fragment_map_template);
      sKeys.put("layout/layout_new_update_message_0", R.layout.layout_new_update_message);
      sKeys.put("layout/parameter_barcode_item_0", R.layout.parameter_barcode_item);
      sKeys.put("layout/parameter_input_layout_0", R.layout.parameter_input_layout);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/activity_appsee_toolbar_0", R.layout.activity_appsee_toolbar);
      sKeys.put("layout/base_charts_dashboard_0", R.layout.base_charts_dashboard);
      sKeys.put("layout/chart_card_bar_0", R.layout.chart_card_bar);
      sKeys.put("layout/chart_category_filter_0", R.layout.chart_category_filter);
      sKeys.put("layout/chart_error_0", R.layout.chart_error);
      sKeys.put("layout/chart_selector_0", R.layout.chart_selector);
      sKeys.put("layout/detail_panel_0", R.layout.detail_panel);
      sKeys.put("layout/dount_category_filter_0", R.layout.dount_category_filter);
      sKeys.put("layout/empty_search_result_0", R.layout.empty_search_result);
      sKeys.put("layout/fragment_offline_settings_0", R.layout.fragment_offline_settings);
      sKeys.put("layout/header_layout_pa_score_0", R.layout.header_layout_pa_score);
      sKeys.put("layout/header_layout_time_series_0", R.layout.header_layout_time_series);
      sKeys.put("layout/include_fentelin_header_0", R.layout.include_fentelin_header);
      sKeys.put("layout/item_card_avatar_0", R.layout.item_card_avatar);
      sKeys.put("layout/item_card_header_0", R.layout.item_card_header);
      sKeys.put("layout/list_panel_layout_0", R.layout.list_panel_layout);
      sKeys.put("layout/offline_divider_0", R.layout.offline_divider);
      sKeys.put("layout/offline_list_0", R.layout.offline_list);
      sKeys.put("layout/parameter_form_layout_0", R.layout.parameter_form_layout);
      sKeys.put("layout/parameter_item_0", R.layout.parameter_item);
      sKeys.put("layout/parameter_number_0", R.layout.parameter_number);
      sKeys.put("layout/report_summary_row_0", R.layout.report_summary_row);
      sKeys.put("layout/screen_detail_0", R.layout.screen_detail);
      sKeys.put("layout/screen_header_accent_0", R.layout.screen_header_accent);
      sKeys.put("layout/settings_layout_0", R.layout.settings_layout);
      sKeys.put("layout/settings_nav_header_0", R.layout.settings_nav_header);
      sKeys.put("layout/debug_drawer_trace_item_0", R.layout.debug_drawer_trace_item);
      sKeys.put("layout/trace_title_label_value_layout_0", R.layout.trace_title_label_value_layout);
      sKeys.put("layout/icon_text_0", R.layout.icon_text);
      sKeys.put("layout/fragment_custom_map_0", R.layout.fragment_custom_map);
      sKeys.put("layout/fragment_now_data_visualization_0", R.layout.fragment_now_data_visualization);
      sKeys.put("layout/screen_header_0", R.layout.screen_header);
      sKeys.put("layout/action_edit_0", R.layout.action_edit);
      sKeys.put("layout/attachment_0", R.layout.attachment);
      sKeys.put("layout/parameter_screen_0", R.layout.parameter_screen);
      sKeys.put("layout/parameter_section_0", R.layout.parameter_section);
      sKeys.put("layout/parameter_reference_0", R.layout.parameter_reference);
      sKeys.put("layout/params_input_layout_0", R.layout.params_input_layout);
      sKeys.put("layout/parameter_date_time_0", R.layout.parameter_date_time);
    }
  }
}
