/*
 * Gathers layout resource ids as public static int fields of an abstract holder class that has
 * only static members. The first block stores literal hex ids, each field named after the value it
 * holds; the second copies ids from R.layout under readable names, several of which differ from
 * the layout they point at. Every field gets its value once, when the class is first initialized,
 * and none is final, so a later assignment changes what every reader sees from then on. No
 * initializer reads another field of this class, so reordering declarations changes no value.
 */
package com.brivirel.flight.tracker;

/**
 * Being abstract, the class cannot be created with new; callers read every id straight from the
 * class, as in LayoutIds.flightItem.
 */
public abstract class LayoutIds {

  /**
   * Each field in this block holds exactly the number its name spells, 0x7f0d006d here; when
   * either the name or the initializer changes, the other must be changed too, because the
   * compiler does not link them.
   */
  public static int layout7f0d006d = 0x7f0d006d;

  /**
   * None of these fields is final, so none is a constant expression: they cannot be switch case
   * labels or annotation values, and each use reads the field at run time instead of having the
   * number copied into the caller.
   */
  public static int layout7f0d00b1 = 0x7f0d00b1;

  public static int layout7f0d0176 = 0x7f0d0176;

  public static int layout7f0d006e = 0x7f0d006e;

  public static int layout7f0d00b2 = 0x7f0d00b2;

  public static int layout7f0d0179 = 0x7f0d0179;

  public static int layout7f0d006f = 0x7f0d006f;

  public static int layout7f0d00b3 = 0x7f0d00b3;

  /**
   * 0x7f0d017a, held here, is the largest value in this block, yet the smallest, 0x7f0d001c, is
   * declared far below; the block is not sorted, so finding a bound means checking every field.
   */
  public static int layout7f0d017a = 0x7f0d017a;

  public static int layout7f0d0070 = 0x7f0d0070;

  public static int layout7f0d00b4 = 0x7f0d00b4;

  public static int layout7f0d0071 = 0x7f0d0071;

  public static int layout7f0d00b5 = 0x7f0d00b5;

  public static int layout7f0d0072 = 0x7f0d0072;

  public static int layout7f0d00b6 = 0x7f0d00b6;

  public static int layout7f0d0073 = 0x7f0d0073;

  public static int layout7f0d00b7 = 0x7f0d00b7;

  public static int layout7f0d0074 = 0x7f0d0074;

  public static int layout7f0d00b8 = 0x7f0d00b8;

  public static int layout7f0d0075 = 0x7f0d0075;

  public static int layout7f0d00b9 = 0x7f0d00b9;

  public static int layout7f0d0076 = 0x7f0d0076;

  public static int layout7f0d00ba = 0x7f0d00ba;

  public static int layout7f0d0077 = 0x7f0d0077;

  public static int layout7f0d00bb = 0x7f0d00bb;

  public static int layout7f0d0078 = 0x7f0d0078;

  public static int layout7f0d00bc = 0x7f0d00bc;

  public static int layout7f0d0079 = 0x7f0d0079;

  public static int layout7f0d00bd = 0x7f0d00bd;

  public static int layout7f0d007a = 0x7f0d007a;

  public static int layout7f0d00be = 0x7f0d00be;

  public static int layout7f0d007b = 0x7f0d007b;

  public static int layout7f0d00bf = 0x7f0d00bf;

  public static int layout7f0d007c = 0x7f0d007c;

  public static int layout7f0d00c0 = 0x7f0d00c0;

  public static int layout7f0d007d = 0x7f0d007d;

  public static int layout7f0d00c1 = 0x7f0d00c1;

  public static int layout7f0d007e = 0x7f0d007e;

  public static int layout7f0d00c2 = 0x7f0d00c2;

  public static int layout7f0d007f = 0x7f0d007f;

  public static int layout7f0d00c3 = 0x7f0d00c3;

  public static int layout7f0d0080 = 0x7f0d0080;

  public static int layout7f0d00c4 = 0x7f0d00c4;

  public static int layout7f0d0081 = 0x7f0d0081;

  public static int layout7f0d00c5 = 0x7f0d00c5;

  public static int layout7f0d0082 = 0x7f0d0082;

  public static int layout7f0d00c6 = 0x7f0d00c6;

  public static int layout7f0d0092 = 0x7f0d0092;

  public static int layout7f0d00c7 = 0x7f0d00c7;

  public static int layout7f0d0093 = 0x7f0d0093;

  public static int layout7f0d00cb = 0x7f0d00cb;

  public static int layout7f0d0094 = 0x7f0d0094;

  public static int layout7f0d00f6 = 0x7f0d00f6;

  public static int layout7f0d0095 = 0x7f0d0095;

  public static int layout7f0d0155 = 0x7f0d0155;

  /**
   * This field holds the smallest value in the block, 0x7f0d001c, and sits between 0x7f0d0155 and
   * 0x7f0d0096; since each initializer is a plain literal, moving a field changes nothing.
   */
  public static int layout7f0d001c = 0x7f0d001c;

  public static int layout7f0d0096 = 0x7f0d0096;

  public static int layout7f0d0156 = 0x7f0d0156;

  public static int layout7f0d003a = 0x7f0d003a;

  public static int layout7f0d0097 = 0x7f0d0097;

  public static int layout7f0d0158 = 0x7f0d0158;

  public static int layout7f0d003b = 0x7f0d003b;

  public static int layout7f0d0098 = 0x7f0d0098;

  public static int layout7f0d0159 = 0x7f0d0159;

  public static int layout7f0d0051 = 0x7f0d0051;

  public static int layout7f0d0099 = 0x7f0d0099;

  public static int layout7f0d015b = 0x7f0d015b;

  public static int layout7f0d0057 = 0x7f0d0057;

  public static int layout7f0d009a = 0x7f0d009a;

  public static int layout7f0d015c = 0x7f0d015c;

  public static int layout7f0d0058 = 0x7f0d0058;

  public static int layout7f0d009b = 0x7f0d009b;

  public static int layout7f0d015d = 0x7f0d015d;

  public static int layout7f0d0059 = 0x7f0d0059;

  public static int layout7f0d009c = 0x7f0d009c;

  public static int layout7f0d015e = 0x7f0d015e;

  public static int layout7f0d005a = 0x7f0d005a;

  public static int layout7f0d009d = 0x7f0d009d;

  public static int layout7f0d015f = 0x7f0d015f;

  public static int layout7f0d005b = 0x7f0d005b;

  public static int layout7f0d009e = 0x7f0d009e;

  public static int layout7f0d0160 = 0x7f0d0160;

  public static int layout7f0d005c = 0x7f0d005c;

  public static int layout7f0d009f = 0x7f0d009f;

  public static int layout7f0d0161 = 0x7f0d0161;

  public static int layout7f0d005d = 0x7f0d005d;

  public static int layout7f0d00a0 = 0x7f0d00a0;

  public static int layout7f0d0162 = 0x7f0d0162;

  public static int layout7f0d005e = 0x7f0d005e;

  public static int layout7f0d00a1 = 0x7f0d00a1;

  public static int layout7f0d0163 = 0x7f0d0163;

  public static int layout7f0d005f = 0x7f0d005f;

  public static int layout7f0d00a2 = 0x7f0d00a2;

  public static int layout7f0d0164 = 0x7f0d0164;

  public static int layout7f0d0060 = 0x7f0d0060;

  public static int layout7f0d00a3 = 0x7f0d00a3;

  public static int layout7f0d0165 = 0x7f0d0165;

  public static int layout7f0d0061 = 0x7f0d0061;

  public static int layout7f0d00a4 = 0x7f0d00a4;

  public static int layout7f0d0167 = 0x7f0d0167;

  public static int layout7f0d0062 = 0x7f0d0062;

  public static int layout7f0d00a5 = 0x7f0d00a5;

  public static int layout7f0d0168 = 0x7f0d0168;

  public static int layout7f0d0063 = 0x7f0d0063;

  public static int layout7f0d00a6 = 0x7f0d00a6;

  public static int layout7f0d0169 = 0x7f0d0169;

  public static int layout7f0d0064 = 0x7f0d0064;

  public static int layout7f0d00a7 = 0x7f0d00a7;

  public static int layout7f0d016a = 0x7f0d016a;

  public static int layout7f0d0065 = 0x7f0d0065;

  public static int layout7f0d00a8 = 0x7f0d00a8;

  public static int layout7f0d016c = 0x7f0d016c;

  public static int layout7f0d0066 = 0x7f0d0066;

  public static int layout7f0d00a9 = 0x7f0d00a9;

  public static int layout7f0d016d = 0x7f0d016d;

  public static int layout7f0d0067 = 0x7f0d0067;

  public static int layout7f0d00aa = 0x7f0d00aa;

  public static int layout7f0d016f = 0x7f0d016f;

  public static int layout7f0d0068 = 0x7f0d0068;

  public static int layout7f0d00ab = 0x7f0d00ab;

  public static int layout7f0d0171 = 0x7f0d0171;

  public static int layout7f0d0069 = 0x7f0d0069;

  public static int layout7f0d00ac = 0x7f0d00ac;

  public static int layout7f0d0172 = 0x7f0d0172;

  public static int layout7f0d006a = 0x7f0d006a;

  public static int layout7f0d00ad = 0x7f0d00ad;

  public static int layout7f0d0173 = 0x7f0d0173;

  public static int layout7f0d006b = 0x7f0d006b;

  public static int layout7f0d00ae = 0x7f0d00ae;

  public static int layout7f0d0174 = 0x7f0d0174;

  public static int layout7f0d006c = 0x7f0d006c;

  public static int layout7f0d00b0 = 0x7f0d00b0;

  /**
   * Last field of the literal block; no array or count in this class lists the block's members, so
   * adding an id needs only one more field declaration.
   */
  public static int layout7f0d0175 = 0x7f0d0175;

  // Symbolic names that the code reads, joined to the layouts they name.
  public static int CARD_RECYCLER = R.layout.card_recycler;
  /**
   * This field and all others in this block, CARD_RECYCLER included, copy an id out of R.layout
   * when this class is initialized. A later write to such a field does not reach R.layout, and a
   * write to the R.layout field, where it is allowed, does not reach this copy. This one reads
   * flight_card2, so its name and its layout name do not match.
   */
  public static int FLIGHT_POSITION_ITEM = R.layout.flight_card2;
  public static int SUMMARY = R.layout.summary;
  public static int TRAVELLER_CHECKLIST = R.layout.traveller_checklist;
  public static int activitySubsPromoBadges = R.layout.activity_subs_promo_badges;
  public static int activity_am_action = R.layout.activity_am_action;
  public static int activity_subs_lto_blocks = R.layout.activity_subs_lto_blocks;
  /**
   * aircraftItem, airlineDelayItem, airlineInfoItem and airlineItem read card_info,
   * statistics_summary, card_barrier and card_detail; to find the layout behind such a field,
   * follow the R.layout name on the right, not the field name.
   */
  public static int aircraftItem = R.layout.card_info;
  public static int airlineDelayItem = R.layout.statistics_summary;
  public static int airlineInfoItem = R.layout.card_barrier;
  public static int airlineItem = R.layout.card_detail;
  public static int airportInfoCard = R.layout.airport_info_card;
  /**
   * airportItem and search_airport_item, lower down, both copy R.layout.airport_item; they are two
   * separate fields, so reassigning one leaves the other on the old id.
   */
  public static int airportItem = R.layout.airport_item;
  public static int airportSwipeItem = R.layout.airport_swipe_item;
  public static int airport_weather_card = R.layout.airport_weather_card;
  public static int barChartCard = R.layout.bar_chart_card;
  /**
   * barcodeScan reads fragment_barcode_scan; like several fields here it drops the fragment prefix
   * of its layout name.
   */
  public static int barcodeScan = R.layout.fragment_barcode_scan;
  public static int buttonTextItem = R.layout.button_text_item;
  public static int buttonTexts = R.layout.button_texts;
  public static int buttonsPanel = R.layout.buttons_panel;
  public static int cardButtonList = R.layout.card_button_list;
  public static int cardDetails = R.layout.card_details;
  public static int cardIconText = R.layout.card_icon_text;
  public static int cardRecycler2 = R.layout.card_recycler2;
  public static int cardStatus = R.layout.card_status;
  public static int cardText = R.layout.card_text;
  public static int cardThreeText = R.layout.card_three_text;
  public static int card_icon = R.layout.card_icon;
  /**
   * changeSettingItem reads linear_two_text and checklistItem reads swipe_item, neither of which
   * its name suggests.
   */
  public static int changeSettingItem = R.layout.linear_two_text;
  public static int checklistItem = R.layout.swipe_item;
  public static int constraintDetails = R.layout.constraint_details;
  public static int d = R.layout.d;
  public static int details = R.layout.details;
  public static int dialog_text_input = R.layout.dialog_text_input;
  /**
   * flightAirportItem reads card_info2, a different layout from card_info, which aircraftItem
   * holds.
   */
  public static int flightAirportItem = R.layout.card_info2;
  public static int flightCheckInCard = R.layout.flight_check_in_card;
  public static int flightItem = R.layout.flight_item;
  public static int flightItemLayout = R.layout.flight_item_layout;
  public static int flightTimeHeaderLayout = R.layout.flight_time_header_layout;
  /**
   * flightsHistoryList reads flights_history_list, while fragment_flights_history_list further
   * down reads a layout of its own; the two ids are not interchangeable.
   */
  public static int flightsHistoryList = R.layout.flights_history_list;
  public static int flow_info = R.layout.flow_info;
  public static int fragmentAirlineDetails = R.layout.fragment_airline_details;
  public static int fragmentEmailCollection = R.layout.fragment_email_collection;
  public static int fragmentMap = R.layout.fragment_map;
  public static int fragmentMyFlights = R.layout.fragment_my_flights;
  public static int fragmentNearbySearchPage = R.layout.fragment_nearby_search_page;
  public static int fragmentSearchAirport = R.layout.fragment_search_airport;
  public static int fragmentSettings = R.layout.fragment_settings;
  public static int fragment_flight_details = R.layout.fragment_flight_details;
  public static int fragment_flights = R.layout.fragment_flights;
  public static int fragment_flights_history_list = R.layout.fragment_flights_history_list;
  public static int fragment_flights_history_map = R.layout.fragment_flights_history_map;
  public static int fragment_nearby_page = R.layout.fragment_nearby_page;
  public static int fragment_profile = R.layout.fragment_profile;
  public static int fragment_scan_results = R.layout.fragment_scan_results;
  public static int fragment_share = R.layout.fragment_share;
  public static int fragment_share_page_pick_photo = R.layout.fragment_share_page_pick_photo;
  public static int fragment_sign_up = R.layout.fragment_sign_up;
  public static int fragment_tab_nearby = R.layout.fragment_tab_nearby;
  public static int fragment_whats_new = R.layout.fragment_whats_new;
  public static int getstarted_layout = R.layout.getstarted_layout;
  public static int guidelineLayout = R.layout.guideline_layout;
  public static int guidelineText = R.layout.guideline_text;
  /**
   * header_history reads item_search_history_header; apart from history, its name shares no word
   * with the layout's name.
   */
  public static int header_history = R.layout.item_search_history_header;
  public static int historyFlightProgress = R.layout.history_flight_progress;
  public static int imageText = R.layout.image_text;
  public static int imageTextItem = R.layout.image_text_item;
  public static int itemAllArrivalFlights = R.layout.item_all_arrival_flights;
  public static int itemDivider = R.layout.item_divider;
  /**
   * itemFavoriteFlight reads airport_card_swipe, which is not the same layout as
   * airport_swipe_item held by airportSwipeItem above.
   */
  public static int itemFavoriteFlight = R.layout.airport_card_swipe;
  public static int itemFlight = R.layout.item_flight;
  public static int itemPassenger = R.layout.item_passenger;
  public static int itemSectionHeader = R.layout.item_section_header;
  /**
   * item_footer reads text_view, the same layout textView at the end of the class copies;
   * item_hour_tab reads view_flights_hours_tab and item_statistic reads statistics_card, which
   * differs from statistics_summary in airlineDelayItem.
   */
  public static int item_footer = R.layout.text_view;
  public static int item_hour_tab = R.layout.view_flights_hours_tab;
  public static int item_statistic = R.layout.statistics_card;
  public static int linearRow = R.layout.linear_row;
  public static int motionHeader = R.layout.motion_header;
  /**
   * nativeAdItem reads card_layout, while nativeAdLayout on the next line reads native_ad_layout;
   * the two fields point at different layouts.
   */
  public static int nativeAdItem = R.layout.card_layout;
  public static int nativeAdLayout = R.layout.native_ad_layout;
  public static int notificationPermissionRationale = R.layout.notification_permission_rationale;
  public static int onboardingNoResult = R.layout.onboarding_no_result;
  /**
   * passengerClassTab, passengerItem and passengerServicesItem read three distinct layouts:
   * view_passengers_tab, passenger_item and passengers.
   */
  public static int passengerClassTab = R.layout.view_passengers_tab;
  public static int passengerItem = R.layout.passenger_item;
  public static int passengerServicesItem = R.layout.passengers;
  public static int pieChartSummary = R.layout.pie_chart_summary;
  public static int recyclerCard = R.layout.recycler_card;
  public static int recyclerConstraint = R.layout.recycler_constraint;
  public static int regularNoResult = R.layout.regular_no_result;
  public static int row_with_image_and_text = R.layout.row_with_image_and_text;
  /**
   * search_airline_item reads item_settings_row and search_flight_number_item reads grouped_info;
   * only search_airport_item and search_flight keep a layout name close to their own.
   */
  public static int search_airline_item = R.layout.item_settings_row;
  public static int search_airport_item = R.layout.airport_item;
  public static int search_flight = R.layout.search_flight;
  public static int search_flight_number_item = R.layout.grouped_info;
  public static int sectionHeader = R.layout.section_header;
  public static int sharePageFlightInfo = R.layout.fragment_share_page_flight_info;
  public static int sharePageFlightWithPhoto = R.layout.fragment_share_page_flight_with_photo;
  public static int small_dialog_panel = R.layout.small_dialog_panel;
  public static int twoLinesButton = R.layout.two_lines_button;
  public static int viewRetryButton = R.layout.view_retry_button;
  public static int webViewScreen = R.layout.web_view_screen;
  /**
   * The last six fields follow webViewScreen instead of their alphabetical places; position has no
   * effect on their values. textView copies R.layout.text_view, the same id item_footer holds.
   */
  public static int buttonRowLayout = R.layout.button_row_layout;
  public static int iconTextLayout = R.layout.icon_text_layout;
  public static int imageTextLinear = R.layout.image_text_linear;
  public static int inputRowLayout = R.layout.input_row_layout;
  public static int switchRowLayout = R.layout.switch_row_layout;
  public static int textView = R.layout.text_view;
}
