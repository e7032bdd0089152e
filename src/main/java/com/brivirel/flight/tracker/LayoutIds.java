package com.brivirel.flight.tracker;

/**
 * Holds Android layout resource IDs as plain ints. Each value has the packaged-resource form
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x0d (shared by every field here) and a 16-bit entry
 * index. A value that does not match the resource table of the running package fails lookup with
 * Resources.NotFoundException.
 */
public abstract class LayoutIds {

  /**
   * Worked example: 0x7f0d006d splits into package 0x7f, type 0x0d and entry 0x006d, which is 109.
   * Each field name repeats its own hex value, so an edited literal must keep the name suffix in
   * step.
   */
  public static int layout7f0d006d = 0x7f0d006d;

  /**
   * The fields are static but not final, so they are not constant expressions. They cannot be
   * switch case labels or annotation arguments. Readers get the value at run time after class
   * initialization, not inlined at compile time. Any code with access can also reassign them.
   */
  public static int layout7f0d00b1 = 0x7f0d00b1;

  public static int layout7f0d0176 = 0x7f0d0176;

  public static int layout7f0d006e = 0x7f0d006e;

  public static int layout7f0d00b2 = 0x7f0d00b2;

  public static int layout7f0d0179 = 0x7f0d0179;

  public static int layout7f0d006f = 0x7f0d006f;

  public static int layout7f0d00b3 = 0x7f0d00b3;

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

  /**
   * Entry indices are not contiguous. After 0x0082 the next is 0x0092, and 0x0157, 0x0177 and
   * 0x0178 never appear. Never derive an ID by adding to another one; use the field.
   */
  public static int layout7f0d0092 = 0x7f0d0092;

  public static int layout7f0d00c7 = 0x7f0d00c7;

  public static int layout7f0d0093 = 0x7f0d0093;

  public static int layout7f0d00cb = 0x7f0d00cb;

  public static int layout7f0d0094 = 0x7f0d0094;

  public static int layout7f0d00f6 = 0x7f0d00f6;

  public static int layout7f0d0095 = 0x7f0d0095;

  public static int layout7f0d0155 = 0x7f0d0155;

  /**
   * Declaration order is not numeric: 0x001c sits between 0x0155 and 0x0096. Every initializer is
   * a literal, so field order has no effect on any value, and regrouping is harmless.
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

  public static int layout7f0d0175 = 0x7f0d0175;
}
