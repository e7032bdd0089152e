/*
 * Holds string resource ids as public static int fields of an abstract holder class with only
 * static members. The first, long block stores literal hex ids, each field named after the value
 * it holds, declared in an interleaved, unsorted order; the second copies ids out of R.string
 * under the very names the string resources carry. All values are set once when the class is first
 * initialized, and because no field is final, any later assignment is seen by every reader. The
 * fields hold ids, not text; the text comes from a resource lookup made by the caller.
 */
package com.brivirel.flight.tracker;

/**
 * The class is abstract so it cannot be created with new; every id is read through the class
 * itself, as in StringRes2.retry.
 */
public abstract class StringRes2 {

  /**
   * Each literal field holds the number its name spells, 0x7f1400b7 here; the compiler does not
   * tie the name to the value, so an edit to one must be mirrored in the other by hand.
   */
  public static int string7f1400b7 = 0x7f1400b7;

  /**
   * Without final these fields are not constant expressions: they cannot label a switch case or
   * fill an annotation, and every use loads the field at run time.
   */
  public static int string7f140138 = 0x7f140138;

  public static int string7f140191 = 0x7f140191;

  public static int string7f1402d6 = 0x7f1402d6;

  public static int string7f140370 = 0x7f140370;

  public static int string7f1404b1 = 0x7f1404b1;

  /**
   * The order interleaves ascending runs: 0x7f1400b7 at the first position, 0x7f1400b8 at the
   * seventh and 0x7f1400b9 at the thirteenth continue one run, while the fields between them
   * advance other runs; the number of runs changes further down, so no fixed stride finds a value.
   */
  public static int string7f1400b8 = 0x7f1400b8;

  public static int string7f140139 = 0x7f140139;

  public static int string7f140192 = 0x7f140192;

  public static int string7f1402d7 = 0x7f1402d7;

  public static int string7f140371 = 0x7f140371;

  public static int string7f1404b2 = 0x7f1404b2;

  public static int string7f1400b9 = 0x7f1400b9;

  public static int string7f14013a = 0x7f14013a;

  public static int string7f140193 = 0x7f140193;

  public static int string7f1402d8 = 0x7f1402d8;

  public static int string7f140372 = 0x7f140372;

  public static int string7f1404b3 = 0x7f1404b3;

  public static int string7f1400ba = 0x7f1400ba;

  public static int string7f14013c = 0x7f14013c;

  public static int string7f140194 = 0x7f140194;

  public static int string7f1402d9 = 0x7f1402d9;

  public static int string7f14037f = 0x7f14037f;

  public static int string7f1404b4 = 0x7f1404b4;

  public static int string7f1400bb = 0x7f1400bb;

  public static int string7f14013e = 0x7f14013e;

  public static int string7f14019a = 0x7f14019a;

  public static int string7f1402da = 0x7f1402da;

  public static int string7f140381 = 0x7f140381;

  public static int string7f1404b5 = 0x7f1404b5;

  public static int string7f1400c4 = 0x7f1400c4;

  public static int string7f14013f = 0x7f14013f;

  public static int string7f14019b = 0x7f14019b;

  public static int string7f1402db = 0x7f1402db;

  public static int string7f140382 = 0x7f140382;

  public static int string7f1404b6 = 0x7f1404b6;

  public static int string7f1400c6 = 0x7f1400c6;

  public static int string7f140140 = 0x7f140140;

  public static int string7f14019c = 0x7f14019c;

  public static int string7f1402dc = 0x7f1402dc;

  public static int string7f140386 = 0x7f140386;

  public static int string7f1404b7 = 0x7f1404b7;

  public static int string7f1400c7 = 0x7f1400c7;

  public static int string7f140141 = 0x7f140141;

  public static int string7f14019d = 0x7f14019d;

  public static int string7f1402dd = 0x7f1402dd;

  public static int string7f140387 = 0x7f140387;

  public static int string7f1404b8 = 0x7f1404b8;

  public static int string7f1400d8 = 0x7f1400d8;

  public static int string7f140142 = 0x7f140142;

  public static int string7f14019e = 0x7f14019e;

  public static int string7f1402de = 0x7f1402de;

  public static int string7f140388 = 0x7f140388;

  public static int string7f1404bc = 0x7f1404bc;

  public static int string7f1400da = 0x7f1400da;

  public static int string7f140143 = 0x7f140143;

  public static int string7f14019f = 0x7f14019f;

  public static int string7f1402df = 0x7f1402df;

  public static int string7f140389 = 0x7f140389;

  public static int string7f1404bd = 0x7f1404bd;

  public static int string7f1400db = 0x7f1400db;

  public static int string7f140146 = 0x7f140146;

  public static int string7f1401a0 = 0x7f1401a0;

  public static int string7f1402e0 = 0x7f1402e0;

  public static int string7f14038a = 0x7f14038a;

  public static int string7f1404be = 0x7f1404be;

  public static int string7f1400de = 0x7f1400de;

  public static int string7f140148 = 0x7f140148;

  public static int string7f1401a1 = 0x7f1401a1;

  public static int string7f1402e1 = 0x7f1402e1;

  public static int string7f14038b = 0x7f14038b;

  public static int string7f1404c4 = 0x7f1404c4;

  public static int string7f1400df = 0x7f1400df;

  public static int string7f140149 = 0x7f140149;

  public static int string7f1401a2 = 0x7f1401a2;

  public static int string7f1402e2 = 0x7f1402e2;

  public static int string7f14038c = 0x7f14038c;

  public static int string7f1404c5 = 0x7f1404c5;

  public static int string7f1400e0 = 0x7f1400e0;

  public static int string7f14014b = 0x7f14014b;

  public static int string7f1401a3 = 0x7f1401a3;

  public static int string7f1402e3 = 0x7f1402e3;

  public static int string7f14038d = 0x7f14038d;

  public static int string7f1404c7 = 0x7f1404c7;

  public static int string7f1400e8 = 0x7f1400e8;

  public static int string7f14014e = 0x7f14014e;

  public static int string7f1401a4 = 0x7f1401a4;

  public static int string7f1402e4 = 0x7f1402e4;

  public static int string7f14038e = 0x7f14038e;

  public static int string7f1404cc = 0x7f1404cc;

  /**
   * 0x7f1400ef begins this cycle and continues the run that held 0x7f1400e8 in the previous one;
   * values in a run rise but skip numbers, so the next value in a run cannot be worked out from
   * the last.
   */
  public static int string7f1400ef = 0x7f1400ef;

  public static int string7f140150 = 0x7f140150;

  public static int string7f1401d5 = 0x7f1401d5;

  public static int string7f1402e5 = 0x7f1402e5;

  public static int string7f14038f = 0x7f14038f;

  public static int string7f1404cd = 0x7f1404cd;

  public static int string7f1400f0 = 0x7f1400f0;

  public static int string7f140151 = 0x7f140151;

  public static int string7f140221 = 0x7f140221;

  public static int string7f1402e6 = 0x7f1402e6;

  public static int string7f140390 = 0x7f140390;

  public static int string7f1404d5 = 0x7f1404d5;

  public static int string7f1400f1 = 0x7f1400f1;

  public static int string7f140152 = 0x7f140152;

  public static int string7f14023f = 0x7f14023f;

  public static int string7f1402ec = 0x7f1402ec;

  public static int string7f140391 = 0x7f140391;

  public static int string7f1404d8 = 0x7f1404d8;

  public static int string7f1400f2 = 0x7f1400f2;

  public static int string7f140153 = 0x7f140153;

  public static int string7f140283 = 0x7f140283;

  public static int string7f1402ed = 0x7f1402ed;

  public static int string7f140392 = 0x7f140392;

  public static int string7f1404d9 = 0x7f1404d9;

  public static int string7f1400f3 = 0x7f1400f3;

  public static int string7f140154 = 0x7f140154;

  public static int string7f140286 = 0x7f140286;

  public static int string7f140302 = 0x7f140302;

  public static int string7f140393 = 0x7f140393;

  public static int string7f1404da = 0x7f1404da;

  public static int string7f1400f5 = 0x7f1400f5;

  public static int string7f140155 = 0x7f140155;

  public static int string7f140287 = 0x7f140287;

  public static int string7f140303 = 0x7f140303;

  public static int string7f140394 = 0x7f140394;

  public static int string7f1404db = 0x7f1404db;

  public static int string7f1400f8 = 0x7f1400f8;

  public static int string7f140156 = 0x7f140156;

  public static int string7f140288 = 0x7f140288;

  public static int string7f140304 = 0x7f140304;

  public static int string7f140395 = 0x7f140395;

  public static int string7f1404de = 0x7f1404de;

  public static int string7f1400f9 = 0x7f1400f9;

  public static int string7f140158 = 0x7f140158;

  public static int string7f14028b = 0x7f14028b;

  public static int string7f140305 = 0x7f140305;

  public static int string7f140399 = 0x7f140399;

  public static int string7f1404df = 0x7f1404df;

  public static int string7f1400fa = 0x7f1400fa;

  public static int string7f140159 = 0x7f140159;

  public static int string7f140292 = 0x7f140292;

  public static int string7f140306 = 0x7f140306;

  public static int string7f14039a = 0x7f14039a;

  public static int string7f1404e0 = 0x7f1404e0;

  public static int string7f140115 = 0x7f140115;

  public static int string7f14015b = 0x7f14015b;

  public static int string7f140293 = 0x7f140293;

  public static int string7f140307 = 0x7f140307;

  public static int string7f14039e = 0x7f14039e;

  public static int string7f1404e1 = 0x7f1404e1;

  public static int string7f140116 = 0x7f140116;

  public static int string7f14015c = 0x7f14015c;

  public static int string7f140295 = 0x7f140295;

  public static int string7f140308 = 0x7f140308;

  public static int string7f14039f = 0x7f14039f;

  public static int string7f1404e3 = 0x7f1404e3;

  /**
   * The smallest value in the block, 0x7f140024, is declared here, deep in the list, though the
   * first field holds 0x7f1400b7; for the next few cycles each has seven fields instead of six, so
   * bounds can only be found by scanning every field.
   */
  public static int string7f140024 = 0x7f140024;

  public static int string7f140117 = 0x7f140117;

  public static int string7f14015d = 0x7f14015d;

  public static int string7f140297 = 0x7f140297;

  public static int string7f140309 = 0x7f140309;

  public static int string7f1403a0 = 0x7f1403a0;

  public static int string7f1404e5 = 0x7f1404e5;

  public static int string7f14002e = 0x7f14002e;

  public static int string7f14011c = 0x7f14011c;

  public static int string7f14015e = 0x7f14015e;

  public static int string7f140298 = 0x7f140298;

  public static int string7f14030a = 0x7f14030a;

  public static int string7f1403a8 = 0x7f1403a8;

  public static int string7f1404e8 = 0x7f1404e8;

  public static int string7f14002f = 0x7f14002f;

  public static int string7f14011d = 0x7f14011d;

  public static int string7f14015f = 0x7f14015f;

  public static int string7f140299 = 0x7f140299;

  public static int string7f14030b = 0x7f14030b;

  public static int string7f1403ab = 0x7f1403ab;

  public static int string7f1404e9 = 0x7f1404e9;

  public static int string7f140031 = 0x7f140031;

  public static int string7f14011e = 0x7f14011e;

  public static int string7f140160 = 0x7f140160;

  public static int string7f14029c = 0x7f14029c;

  public static int string7f140328 = 0x7f140328;

  public static int string7f1403ad = 0x7f1403ad;

  /**
   * 0x7f1404ea, the largest value in the block, is declared here; after this cycle the cycles go
   * back to six fields.
   */
  public static int string7f1404ea = 0x7f1404ea;

  public static int string7f140032 = 0x7f140032;

  public static int string7f14011f = 0x7f14011f;

  public static int string7f140161 = 0x7f140161;

  public static int string7f14029d = 0x7f14029d;

  public static int string7f14032a = 0x7f14032a;

  public static int string7f1403ae = 0x7f1403ae;

  public static int string7f14003b = 0x7f14003b;

  public static int string7f140120 = 0x7f140120;

  public static int string7f140162 = 0x7f140162;

  public static int string7f14029e = 0x7f14029e;

  public static int string7f14032c = 0x7f14032c;

  public static int string7f1403af = 0x7f1403af;

  public static int string7f14003c = 0x7f14003c;

  public static int string7f140122 = 0x7f140122;

  public static int string7f140163 = 0x7f140163;

  public static int string7f14029f = 0x7f14029f;

  public static int string7f14032e = 0x7f14032e;

  public static int string7f1403b0 = 0x7f1403b0;

  public static int string7f14003d = 0x7f14003d;

  public static int string7f140124 = 0x7f140124;

  public static int string7f140164 = 0x7f140164;

  public static int string7f1402a1 = 0x7f1402a1;

  public static int string7f140330 = 0x7f140330;

  public static int string7f1403b1 = 0x7f1403b1;

  public static int string7f14003f = 0x7f14003f;

  public static int string7f140125 = 0x7f140125;

  public static int string7f140165 = 0x7f140165;

  public static int string7f1402a2 = 0x7f1402a2;

  public static int string7f140332 = 0x7f140332;

  public static int string7f1403df = 0x7f1403df;

  public static int string7f140040 = 0x7f140040;

  public static int string7f140126 = 0x7f140126;

  public static int string7f140166 = 0x7f140166;

  public static int string7f1402a5 = 0x7f1402a5;

  public static int string7f140333 = 0x7f140333;

  /**
   * 0x7f140410 here and 0x7f140411 in the next cycle differ in one digit; a slip in one literal
   * can make two fields equal, and nothing in this class rejects duplicates.
   */
  public static int string7f140410 = 0x7f140410;

  public static int string7f140044 = 0x7f140044;

  public static int string7f140127 = 0x7f140127;

  public static int string7f14016d = 0x7f14016d;

  public static int string7f1402c6 = 0x7f1402c6;

  public static int string7f14034b = 0x7f14034b;

  public static int string7f140411 = 0x7f140411;

  public static int string7f140046 = 0x7f140046;

  public static int string7f140128 = 0x7f140128;

  public static int string7f140170 = 0x7f140170;

  public static int string7f1402c7 = 0x7f1402c7;

  public static int string7f14034f = 0x7f14034f;

  public static int string7f140412 = 0x7f140412;

  public static int string7f140047 = 0x7f140047;

  public static int string7f140129 = 0x7f140129;

  public static int string7f140174 = 0x7f140174;

  public static int string7f1402c8 = 0x7f1402c8;

  public static int string7f140350 = 0x7f140350;

  public static int string7f1404a0 = 0x7f1404a0;

  public static int string7f140048 = 0x7f140048;

  public static int string7f14012a = 0x7f14012a;

  public static int string7f140179 = 0x7f140179;

  public static int string7f1402c9 = 0x7f1402c9;

  public static int string7f140352 = 0x7f140352;

  public static int string7f1404a1 = 0x7f1404a1;

  public static int string7f140049 = 0x7f140049;

  public static int string7f14012b = 0x7f14012b;

  public static int string7f140185 = 0x7f140185;

  public static int string7f1402ca = 0x7f1402ca;

  public static int string7f140353 = 0x7f140353;

  public static int string7f1404a2 = 0x7f1404a2;

  public static int string7f14004a = 0x7f14004a;

  public static int string7f14012d = 0x7f14012d;

  public static int string7f140186 = 0x7f140186;

  public static int string7f1402cb = 0x7f1402cb;

  public static int string7f140356 = 0x7f140356;

  public static int string7f1404a3 = 0x7f1404a3;

  public static int string7f14004c = 0x7f14004c;

  public static int string7f14012e = 0x7f14012e;

  public static int string7f140187 = 0x7f140187;

  public static int string7f1402cc = 0x7f1402cc;

  public static int string7f140358 = 0x7f140358;

  public static int string7f1404a4 = 0x7f1404a4;

  public static int string7f14004e = 0x7f14004e;

  public static int string7f14012f = 0x7f14012f;

  public static int string7f140188 = 0x7f140188;

  public static int string7f1402cd = 0x7f1402cd;

  public static int string7f140359 = 0x7f140359;

  public static int string7f1404a5 = 0x7f1404a5;

  public static int string7f14004f = 0x7f14004f;

  public static int string7f140130 = 0x7f140130;

  public static int string7f140189 = 0x7f140189;

  public static int string7f1402ce = 0x7f1402ce;

  public static int string7f14035a = 0x7f14035a;

  public static int string7f1404a6 = 0x7f1404a6;

  /**
   * Every field is a bare int, so passing it where a layout or plural id is expected still
   * compiles; the holder class and the name prefix are the only marks of what a value is for.
   */
  public static int string7f14008c = 0x7f14008c;

  public static int string7f140131 = 0x7f140131;

  public static int string7f14018a = 0x7f14018a;

  public static int string7f1402cf = 0x7f1402cf;

  public static int string7f14035b = 0x7f14035b;

  public static int string7f1404a7 = 0x7f1404a7;

  public static int string7f14009b = 0x7f14009b;

  public static int string7f140132 = 0x7f140132;

  public static int string7f14018b = 0x7f14018b;

  public static int string7f1402d0 = 0x7f1402d0;

  public static int string7f14035c = 0x7f14035c;

  public static int string7f1404a8 = 0x7f1404a8;

  public static int string7f1400b2 = 0x7f1400b2;

  public static int string7f140133 = 0x7f140133;

  public static int string7f14018c = 0x7f14018c;

  public static int string7f1402d1 = 0x7f1402d1;

  public static int string7f14035d = 0x7f14035d;

  public static int string7f1404a9 = 0x7f1404a9;

  public static int string7f1400b3 = 0x7f1400b3;

  public static int string7f140134 = 0x7f140134;

  public static int string7f14018d = 0x7f14018d;

  public static int string7f1402d2 = 0x7f1402d2;

  public static int string7f14035f = 0x7f14035f;

  public static int string7f1404aa = 0x7f1404aa;

  public static int string7f1400b4 = 0x7f1400b4;

  public static int string7f140135 = 0x7f140135;

  public static int string7f14018e = 0x7f14018e;

  public static int string7f1402d3 = 0x7f1402d3;

  public static int string7f140364 = 0x7f140364;

  public static int string7f1404ab = 0x7f1404ab;

  public static int string7f1400b5 = 0x7f1400b5;

  public static int string7f140136 = 0x7f140136;

  public static int string7f14018f = 0x7f14018f;

  public static int string7f1402d4 = 0x7f1402d4;

  public static int string7f140365 = 0x7f140365;

  public static int string7f1404ac = 0x7f1404ac;

  public static int string7f1400b6 = 0x7f1400b6;

  public static int string7f140137 = 0x7f140137;

  public static int string7f140190 = 0x7f140190;

  public static int string7f1402d5 = 0x7f1402d5;

  public static int string7f140366 = 0x7f140366;

  /**
   * Last literal field, 0x7f1404ae, which is neither bound of the block; appending a field here
   * needs nothing else, as no array or count in this class lists these members.
   */
  public static int string7f1404ae = 0x7f1404ae;

  // Symbolic names that the code reads, joined to the resources they name.
  public static int acPower = R.string.acPower;
  /**
   * This field and all others in this block, acPower included, copy an id from R.string while the
   * class is initialized; a later write to one of these fields does not reach R.string, and a
   * write to an R.string field, where allowed, does not reach the copy.
   */
  public static int additionalServices = R.string.additionalServices;
  public static int airlineDetailsTitle = R.string.airlineDetailsTitle;
  public static int airlines_section_title = R.string.airlines_section_title;
  /**
   * airportArgKey and the other fields here hold ids, not text; code that needs the string itself
   * must look it up, as with Context.getString, and gets the text for the current configuration.
   */
  public static int airportArgKey = R.string.airportArgKey;
  public static int airportCodeNamePattern = R.string.airportCodeNamePattern;
  public static int airport_history_format = R.string.airport_history_format;
  public static int airportsPageDescription = R.string.airportsPageDescription;
  public static int airportsPageTitle = R.string.airportsPageTitle;
  public static int airports_section_title = R.string.airports_section_title;
  /**
   * alcoholicComplimentary and alcoholicForPurchase, like refreshmentsComplimentary and
   * refreshmentsForPurchase further down, are paired but separate ids; neither of a pair can stand
   * in for the other.
   */
  public static int alcoholicComplimentary = R.string.alcoholicComplimentary;
  public static int alcoholicForPurchase = R.string.alcoholicForPurchase;
  public static int amenitiesTitle = R.string.amenitiesTitle;
  /**
   * arrivalGate and arrivalTerminal read different resources from flightActionArrivalGate,
   * flightActionArrivalTerminal and the plain gate and terminal fields, so each of these texts can
   * change without touching the others.
   */
  public static int arrival = R.string.arrival;
  public static int arrivalDate = R.string.arrivalDate;
  public static int arrivalDateFormat = R.string.arrivalDateFormat;
  public static int arrivalGate = R.string.arrivalGate;
  public static int arrivalTerminal = R.string.arrivalTerminal;
  public static int arrivalTime = R.string.arrivalTime;
  /**
   * arrivalsGroupName and arrivalsTitle are separate ids, as are departureGroupName and
   * departuresTitle below; departureGroupName is singular against the plural arrivalsGroupName,
   * kept as the resource names have them.
   */
  public static int arrivalsGroupName = R.string.arrivalsGroupName;
  public static int arrivalsTitle = R.string.arrivalsTitle;
  public static int audioProgramming = R.string.audioProgramming;
  public static int baggageClaim = R.string.baggageClaim;
  /**
   * breakfast, continentalBreakfast, dinner, lunch, meal, coldMeal, hotMeal and snackOrBrunch are
   * spread through the block by alphabetical order; mealsTitle is a separate id of its own.
   */
  public static int breakfast = R.string.breakfast;
  public static int businessClassTitle = R.string.businessClassTitle;
  public static int change_name_title = R.string.change_name_title;
  public static int checkInDesk = R.string.checkInDesk;
  public static int coldMeal = R.string.coldMeal;
  public static int continentalBreakfast = R.string.continentalBreakfast;
  public static int currentDelayFormat = R.string.currentDelayFormat;
  public static int delayIndexDescription = R.string.delayIndexDescription;
  public static int delayIndexOutOfRange = R.string.delayIndexOutOfRange;
  /**
   * The five delayIndexRange fields and delayIndexOutOfRange are unrelated ints as far as this
   * class goes; only their names give an order, so code that picks one for a delay value must
   * spell out that mapping itself.
   */
  public static int delayIndexRange0To1 = R.string.delayIndexRange0To1;
  public static int delayIndexRange1To2 = R.string.delayIndexRange1To2;
  public static int delayIndexRange2To3 = R.string.delayIndexRange2To3;
  public static int delayIndexRange3To4 = R.string.delayIndexRange3To4;
  public static int delayIndexRange4To5 = R.string.delayIndexRange4To5;
  public static int delayIndexTitle = R.string.delayIndexTitle;
  /**
   * The three delete_account fields use snake case while most fields here use camel case; each
   * field keeps the exact name of its R.string entry, and renaming a field does not rename the
   * resource.
   */
  public static int delete_account_confirm = R.string.delete_account_confirm;
  public static int delete_account_message = R.string.delete_account_message;
  public static int delete_account_title = R.string.delete_account_title;
  public static int departure = R.string.departure;
  /**
   * departureDate and departureDateFormat read different resources, as do arrivalDate and
   * arrivalDateFormat; passing one where the other is expected compiles and shows the wrong text.
   */
  public static int departureDate = R.string.departureDate;
  public static int departureDateFormat = R.string.departureDateFormat;
  public static int departureGate = R.string.departureGate;
  public static int departureGroupName = R.string.departureGroupName;
  public static int departureTerminal = R.string.departureTerminal;
  public static int departureTime = R.string.departureTime;
  public static int departuresTitle = R.string.departuresTitle;
  public static int dinner = R.string.dinner;
  public static int doubleBackExitHint = R.string.doubleBackExitHint;
  public static int durationFormat = R.string.durationFormat;
  /**
   * durationHoursShort and durationMinutesShort read resources distinct from hoursShort and
   * minutesShort further down; the four ids do not alias one another.
   */
  public static int durationHoursShort = R.string.durationHoursShort;
  public static int durationMinutesShort = R.string.durationMinutesShort;
  public static int dutyFreeSales = R.string.dutyFreeSales;
  public static int earlierTimeFormat = R.string.earlierTimeFormat;
  public static int economyClassTitle = R.string.economyClassTitle;
  /**
   * emptyTextPlaceholder, name_not_available, noData, notAvailable, seatsUnknown and unavailable
   * each copy their own R.string id; none aliases another here, so changing one text leaves the
   * rest as they are.
   */
  public static int emptyTextPlaceholder = R.string.emptyTextPlaceholder;
  public static int entertainment = R.string.entertainment;
  /**
   * The five error_ fields each copy their own R.string id; like every field in this block they
   * can be reassigned, which would change the id all later readers use.
   */
  public static int error_email_not_valid = R.string.error_email_not_valid;
  public static int error_empty_field = R.string.error_empty_field;
  public static int error_passwords_not_equal = R.string.error_passwords_not_equal;
  public static int error_user_already_exists = R.string.error_user_already_exists;
  public static int error_wrong_password = R.string.error_wrong_password;
  public static int firstClassTitle = R.string.firstClassTitle;
  /**
   * flightAction fields and flightStatus fields form two separate sets: flightActionStatusActive
   * and flightStatusActive, for example, read different resources, and the action set adds six
   * gate, terminal and time entries that the status set lacks.
   */
  public static int flightActionArrivalGate = R.string.flightActionArrivalGate;
  public static int flightActionArrivalTerminal = R.string.flightActionArrivalTerminal;
  public static int flightActionArrivalTime = R.string.flightActionArrivalTime;
  public static int flightActionDepartureGate = R.string.flightActionDepartureGate;
  public static int flightActionDepartureTerminal = R.string.flightActionDepartureTerminal;
  public static int flightActionDepartureTime = R.string.flightActionDepartureTime;
  public static int flightActionStatusActive = R.string.flightActionStatusActive;
  public static int flightActionStatusCancelled = R.string.flightActionStatusCancelled;
  public static int flightActionStatusCompleted = R.string.flightActionStatusCompleted;
  public static int flightActionStatusFiled = R.string.flightActionStatusFiled;
  public static int flightArgKey = R.string.flightArgKey;
  public static int flightDistanceFormat = R.string.flightDistanceFormat;
  public static int flightRemovedSnackbarText = R.string.flightRemovedSnackbarText;
  public static int flightStatusActive = R.string.flightStatusActive;
  public static int flightStatusCancelled = R.string.flightStatusCancelled;
  public static int flightStatusCompleted = R.string.flightStatusCompleted;
  public static int flightStatusFiled = R.string.flightStatusFiled;
  public static int flight_history_format = R.string.flight_history_format;
  public static int flight_numbers_section_title = R.string.flight_numbers_section_title;
  /**
   * follow and following are two separate ids with no link between them in this class.
   */
  public static int follow = R.string.follow;
  public static int following = R.string.following;
  public static int foodAndBeveragesForPurchase = R.string.foodAndBeveragesForPurchase;
  public static int foodForPurchase = R.string.foodForPurchase;
  public static int gate = R.string.gate;
  public static int hotMeal = R.string.hotMeal;
  /**
   * hours12, hours24 and hours3 sit in alphabetical, not numeric, order; source order carries no
   * meaning for these ids.
   */
  public static int hours12 = R.string.hours12;
  public static int hours24 = R.string.hours24;
  public static int hours3 = R.string.hours3;
  public static int hoursFormat = R.string.hoursFormat;
  public static int hoursShort = R.string.hoursShort;
  public static int inSeatPowerSource = R.string.inSeatPowerSource;
  public static int inSeatVideoPlayer = R.string.inSeatVideoPlayer;
  public static int internetAccess = R.string.internetAccess;
  /**
   * kilometersPerHour, knots, metersPerSecond and milesPerHour read different resources from
   * unitKmPerHour, unitKnot, unitMetersPerSecond and unitMilesPerHour; editing a text in one set
   * does not change its partner in the other.
   */
  public static int kilometersPerHour = R.string.kilometersPerHour;
  public static int knots = R.string.knots;
  public static int laterTimeFormat = R.string.laterTimeFormat;
  /**
   * legendFirstLabel, legendSecondLabel and legendThirdLabel are three independent fields, not an
   * array, so code that walks them must list them by name.
   */
  public static int legendFirstLabel = R.string.legendFirstLabel;
  public static int legendSecondLabel = R.string.legendSecondLabel;
  public static int legendThirdLabel = R.string.legendThirdLabel;
  public static int lieFlatSeat = R.string.lieFlatSeat;
  public static int liveTv = R.string.liveTv;
  public static int lunch = R.string.lunch;
  public static int meal = R.string.meal;
  public static int mealsTitle = R.string.mealsTitle;
  /**
   * messageDialogText reads its own resource, apart from titledDialogMessage and titledDialogTitle
   * lower down.
   */
  public static int messageDialogText = R.string.messageDialogText;
  public static int metersPerSecond = R.string.metersPerSecond;
  public static int milesPerHour = R.string.milesPerHour;
  public static int minutesShort = R.string.minutesShort;
  public static int movie = R.string.movie;
  public static int myFlightsTitle = R.string.myFlightsTitle;
  public static int name_not_available = R.string.name_not_available;
  /**
   * nearbyFlightsSubtitle, nearbyFlightsTitle and nearbySearchError are three distinct ids;
   * nearbySearchError is also distinct from searchErrorDescription further down.
   */
  public static int nearbyFlightsSubtitle = R.string.nearbyFlightsSubtitle;
  public static int nearbyFlightsTitle = R.string.nearbyFlightsTitle;
  public static int nearbySearchError = R.string.nearbySearchError;
  public static int noData = R.string.noData;
  public static int noDelay = R.string.noDelay;
  public static int noDutyFreeSales = R.string.noDutyFreeSales;
  public static int nonSmoking = R.string.nonSmoking;
  public static int notAvailable = R.string.notAvailable;
  public static int nowLabel = R.string.nowLabel;
  public static int offersNewsGroupName = R.string.offersNewsGroupName;
  /**
   * popularRouteFormat and route_format are separate resources; the two fields do not share a
   * value through this class.
   */
  public static int popularRouteFormat = R.string.popularRouteFormat;
  public static int premiumClassTitle = R.string.premiumClassTitle;
  /**
   * These snake-case fields sit among camel-case neighbours; the name after R.string must match an
   * existing resource or the file does not compile, while the field name itself could be anything.
   */
  public static int price_increase_popup_button = R.string.price_increase_popup_button;
  public static int profile_error_message = R.string.profile_error_message;
  public static int profile_name_placeholder = R.string.profile_name_placeholder;
  public static int profile_save_failed = R.string.profile_save_failed;
  /**
   * The seven promo fields are declared alphabetically; nothing here groups them, so code that
   * shows them as a set must name each one.
   */
  public static int promoFlightNotification = R.string.promoFlightNotification;
  public static int promoFullAirportSchedule = R.string.promoFullAirportSchedule;
  public static int promoNoAds = R.string.promoNoAds;
  public static int promoNotificationFree = R.string.promoNotificationFree;
  public static int promoNotificationPaid = R.string.promoNotificationPaid;
  public static int promoWeatherMaps = R.string.promoWeatherMaps;
  public static int promoWhereIsMyPlane = R.string.promoWhereIsMyPlane;
  public static int refreshmentsComplimentary = R.string.refreshmentsComplimentary;
  public static int refreshmentsForPurchase = R.string.refreshmentsForPurchase;
  public static int reservationBookingService = R.string.reservationBookingService;
  /**
   * retry is a string id; viewRetryButton in LayoutIds is a separate layout id, and the two are
   * not interchangeable.
   */
  public static int retry = R.string.retry;
  public static int route_format = R.string.route_format;
  /**
   * s_share and tip_share_app read two different resources, and the field names keep those
   * resource names exactly, prefixes included.
   */
  public static int s_share = R.string.s_share;
  public static int searchErrorDescription = R.string.searchErrorDescription;
  public static int seatsUnknown = R.string.seatsUnknown;
  public static int sharedCodesFormat = R.string.sharedCodesFormat;
  public static int shortFeatureVideo = R.string.shortFeatureVideo;
  /**
   * showAllText and showLessText are independent ids; this class does not pair them, so any code
   * swapping one for the other must hold both.
   */
  public static int showAllText = R.string.showAllText;
  public static int showLessText = R.string.showLessText;
  public static int smoking = R.string.smoking;
  public static int snackOrBrunch = R.string.snackOrBrunch;
  public static int targetFlightAction = R.string.targetFlightAction;
  public static int targetFlightPremiumAction = R.string.targetFlightPremiumAction;
  public static int targetFlightSnackbarText = R.string.targetFlightSnackbarText;
  public static int telephone = R.string.telephone;
  /**
   * temperatureCelsius and temperatureFahrenheit read different resources from unitCelsius and
   * unitFahrenheit below; temperatureFormat is a third, separate id.
   */
  public static int temperatureCelsius = R.string.temperatureCelsius;
  public static int temperatureFahrenheit = R.string.temperatureFahrenheit;
  public static int temperatureFormat = R.string.temperatureFormat;
  public static int terminal = R.string.terminal;
  public static int tip_share_app = R.string.tip_share_app;
  /**
   * titledDialogMessage and titledDialogTitle are separate ids; supplying a message id as a title
   * compiles, since both are plain ints.
   */
  public static int titledDialogMessage = R.string.titledDialogMessage;
  public static int titledDialogTitle = R.string.titledDialogTitle;
  public static int unavailable = R.string.unavailable;
  public static int undoRemoveAction = R.string.undoRemoveAction;
  /**
   * The eleven unit fields each copy a distinct R.string entry; unitKilometers and unitKmPerHour,
   * like unitMiles and unitMilesPerHour, are different ids, so choosing the wrong one compiles but
   * shows the other text.
   */
  public static int unitCelsius = R.string.unitCelsius;
  public static int unitFahrenheit = R.string.unitFahrenheit;
  public static int unitFeet = R.string.unitFeet;
  public static int unitKilometers = R.string.unitKilometers;
  public static int unitKmPerHour = R.string.unitKmPerHour;
  public static int unitKnot = R.string.unitKnot;
  public static int unitMeters = R.string.unitMeters;
  public static int unitMetersPerSecond = R.string.unitMetersPerSecond;
  public static int unitMiles = R.string.unitMiles;
  public static int unitMilesPerHour = R.string.unitMilesPerHour;
  public static int unitNauticalMiles = R.string.unitNauticalMiles;
  public static int usbPower = R.string.usbPower;
  /**
   * usrs_reset_password_error keeps the resource's own spelling; renaming the field alone would
   * leave R.string.usrs_reset_password_error in place.
   */
  public static int usrs_reset_password_error = R.string.usrs_reset_password_error;
  public static int waitTimeAxisLabel = R.string.waitTimeAxisLabel;
  public static int wiFi = R.string.wiFi;
  /**
   * The sixteen wind fields are declared alphabetically, not clockwise around the compass; code
   * that maps a bearing to one of them must hold its own ordered list, since this class offers
   * none.
   */
  public static int windEast = R.string.windEast;
  public static int windEastNortheast = R.string.windEastNortheast;
  public static int windEastSoutheast = R.string.windEastSoutheast;
  public static int windNorth = R.string.windNorth;
  public static int windNorthNortheast = R.string.windNorthNortheast;
  public static int windNorthNorthwest = R.string.windNorthNorthwest;
  public static int windNortheast = R.string.windNortheast;
  public static int windNorthwest = R.string.windNorthwest;
  public static int windSouth = R.string.windSouth;
  public static int windSouthSoutheast = R.string.windSouthSoutheast;
  public static int windSouthSouthwest = R.string.windSouthSouthwest;
  public static int windSoutheast = R.string.windSoutheast;
  public static int windSouthwest = R.string.windSouthwest;
  public static int windWest = R.string.windWest;
  public static int windWestNorthwest = R.string.windWestNorthwest;
  /**
   * Last field of the class; adding a string id means one more line in this block, copying the
   * matching R.string entry.
   */
  public static int windWestSouthwest = R.string.windWestSouthwest;
}
