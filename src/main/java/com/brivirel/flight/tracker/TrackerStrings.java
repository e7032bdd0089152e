package com.brivirel.flight.tracker;

/**
 * All fields are public, static and non-final, so none is a constant expression. They cannot be
 * switch case labels or annotation arguments, and any class may overwrite one at run time.
 */
public abstract class TrackerStrings {
  public static int res7f06001c;
  public static int res7f060022;
  public static int res7f060023;
  public static int res7f060025;
  public static int res7f060026;
  public static int res7f060027;
  public static int res7f060028;
  public static int res7f060029;
  public static int res7f06002b;
  public static int res7f06002d;
  public static int res7f06002f;
  public static int res7f060054;
  public static int res7f06005b;
  public static int res7f06005c;
  public static int res7f06006f;
  public static int res7f060084;
  public static int res7f060085;
  public static int res7f060086;
  public static int res7f060087;
  public static int res7f060088;
  public static int res7f060089;
  public static int res7f06008d;
  public static int res7f06008f;
  public static int res7f0600bb;
  public static int res7f0600bc;
  public static int res7f0600cb;
  public static int res7f0600ea;
  public static int res7f06029e;
  public static int res7f060343;
  public static int res7f06038b;
  public static int res7f06038c;
  public static int res7f06039f;
  public static int res7f0603a4;
  public static int res7f0603aa;
  public static int res7f0603ab;
  public static int res7f0603b1;
  public static int res7f06041b;
  public static int res7f060423;
  static {
    // No assignment reads another field, so the order is free. A field added above without an
    // assignment here silently stays 0, because the compiler only checks that final fields get
    // assigned.
    res7f06001c = 2131099676;
    res7f060022 = 2131099682;
    res7f060023 = 2131099683;
    res7f060025 = 2131099685;
    res7f060026 = 2131099686;
    res7f060027 = 2131099687;
    res7f060028 = 2131099688;
    res7f060029 = 2131099689;
    res7f06002b = 2131099691;
    res7f06002d = 2131099693;
    res7f06002f = 2131099695;
    res7f060054 = 2131099732;
    res7f06005b = 2131099739;
    res7f06005c = 2131099740;
    res7f06006f = 2131099759;
    res7f060084 = 2131099780;
    res7f060085 = 2131099781;
    res7f060086 = 2131099782;
    res7f060087 = 2131099783;
    res7f060088 = 2131099784;
    res7f060089 = 2131099785;
    res7f06008d = 2131099789;
    res7f06008f = 2131099791;
    res7f0600bb = 2131099835;
    res7f0600bc = 2131099836;
    res7f0600cb = 2131099851;
    res7f0600ea = 2131099882;
    res7f06029e = 2131100318;
    res7f060343 = 2131100483;
    res7f06038b = 2131100555;
    res7f06038c = 2131100556;
    res7f06039f = 2131100575;
    res7f0603a4 = 2131100580;
    res7f0603aa = 2131100586;
    res7f0603ab = 2131100587;
    res7f0603b1 = 2131100593;
    res7f06041b = 2131100699;
    res7f060423 = 2131100707;
  }
}
