/*
 * Holds fixed tables of int values, built once and read through public static fields. Class
 * initialization runs the static block, which assigns every field before any outside reader can
 * see the class, so no reader ever finds a null table. Each array is a separate list of values.
 * Some tables share single values or whole runs with others, but each one is its own object, so an
 * index only has meaning inside the array it was read from. Nothing here reads or computes
 * anything; the membership and order of the values are the whole content.
 */
package app.resources.styles;

/**
 * Declared abstract and given no instance members, so it serves only as a holder for static
 * tables; creating or subclassing it gains nothing.
 */
public abstract class StyleableIds {
	/**
	 * Every field here and below is a blank final, so the compiler requires the static block to
	 * assign each one exactly once, and a new field without an assignment there will not compile.
	 * The final modifier fixes only the reference, so elements stay writable and a write made
	 * through one reader changes the table for all the others.
	 */
	public static final int[] attrSetA;
	public static final int[] attrSetB;
	public static final int[] attrSetC;
	public static final int[] attrSetD;
	public static final int[] attrSetE;
	public static final int[] attrSetF;
	public static final int[] attrSetG;
	public static final int[] attrSetH;
	public static final int[] attrSetI;
	public static final int[] attrSetJ;
	public static final int[] attrSetK;
	public static final int[] attrSetL;
	public static final int[] attrSetM;
	public static final int[] attrSetN;
	public static final int[] attrSetO;
	public static final int[] attrSetP;
	public static final int[] attrSetQ;
	public static final int[] attrSetR;
	public static final int[] attrSetS;
	public static final int[] attrSetT;
	public static final int[] attrSetU;
	public static final int[] attrSetV;
	public static final int[] attrSetW;
	public static final int[] attrSetX;
	public static final int[] attrSetY;
	public static final int[] attrSetZ;

	/**
	 * Second group of twenty-six fields, filled by the same static block right after the first
	 * group.
	 */
	public static final int[] attrSetUpperA;
	public static final int[] attrSetUpperB;
	public static final int[] attrSetUpperC;
	public static final int[] attrSetUpperD;
	public static final int[] attrSetUpperE;
	public static final int[] attrSetUpperF;
	public static final int[] attrSetUpperG;
	public static final int[] attrSetUpperH;
	public static final int[] attrSetUpperI;
	public static final int[] attrSetUpperJ;
	public static final int[] attrSetUpperK;
	public static final int[] attrSetUpperL;
	public static final int[] attrSetUpperM;
	public static final int[] attrSetUpperN;
	public static final int[] attrSetUpperO;
	public static final int[] attrSetUpperP;
	public static final int[] attrSetUpperQ;
	public static final int[] attrSetUpperR;
	public static final int[] attrSetUpperS;
	public static final int[] attrSetUpperT;
	public static final int[] attrSetUpperU;
	public static final int[] attrSetUpperV;
	public static final int[] attrSetUpperW;
	public static final int[] attrSetUpperX;
	public static final int[] attrSetUpperY;
	public static final int[] attrSetUpperZ;

	/**
	 * Third group of twenty-six fields; like the others, they get their values only in the static
	 * block.
	 */
	public static final int[] attrSetA0;
	public static final int[] attrSetB0;
	public static final int[] attrSetC0;
	public static final int[] attrSetD0;
	public static final int[] attrSetE0;
	public static final int[] attrSetF0;
	public static final int[] attrSetG0;
	public static final int[] attrSetH0;
	public static final int[] attrSetI0;
	public static final int[] attrSetJ0;
	public static final int[] attrSetK0;
	public static final int[] attrSetL0;
	public static final int[] attrSetM0;
	public static final int[] attrSetN0;
	public static final int[] attrSetO0;
	public static final int[] attrSetP0;
	public static final int[] attrSetQ0;
	public static final int[] attrSetR0;
	public static final int[] attrSetS0;
	public static final int[] attrSetT0;
	public static final int[] attrSetU0;
	public static final int[] attrSetV0;
	public static final int[] attrSetW0;
	public static final int[] attrSetX0;
	public static final int[] attrSetY0;
	public static final int[] attrSetZ0;

	/**
	 * Fourth and smallest group, eight fields, the last ones the static block assigns.
	 */
	public static final int[] attrSetUpperA0;
	public static final int[] attrSetUpperB0;
	public static final int[] attrSetUpperC0;
	public static final int[] attrSetUpperD0;
	public static final int[] attrSetUpperE0;
	public static final int[] attrSetUpperF0;
	public static final int[] attrSetUpperG0;
	public static final int[] attrSetUpperH0;

	static {
		// Assignments follow the field declaration order, which Java does not require. This table
		// holds 29 values at indices 0 through 28, in ascending order, and shares 2130968629,
		// 2130968630, 2130968852, 2130969075 and 2130969155 with attrSetE.
		attrSetA = new int[] {
			2130968629,
			2130968630,
			2130968631,
			2130968763,
			2130968764,
			2130968765,
			2130968766,
			2130968767,
			2130968768,
			2130968782,
			2130968787,
			2130968788,
			2130968807,
			2130968852,
			2130968857,
			2130968862,
			2130968863,
			2130968865,
			2130968875,
			2130968885,
			2130968981,
			2130968996,
			2130969014,
			2130969018,
			2130969019,
			2130969072,
			2130969075,
			2130969145,
			2130969155
		};
		// Single-element table, so index 0 is the only valid index; its value 16842931 is also
		// index 0 of attrSetUpperK and of attrSetA0.
		attrSetB = new int[] {
			16842931
		};
		// Its lone value 16843071 reappears at index 0 of attrSetY and at index 3 of
		// attrSetUpperG, so the same value sits at different positions in different tables.
		attrSetC = new int[] {
			16843071
		};
		// Empty table: its length is zero, a loop over it runs no times, and reading any index
		// throws ArrayIndexOutOfBoundsException.
		attrSetD = new int[] { };
		// Six values in ascending order, five of which are also in attrSetA at other indices; for
		// example 2130968852 is index 3 here but index 13 in attrSetA.
		attrSetE = new int[] {
			2130968629,
			2130968630,
			2130968717,
			2130968852,
			2130969075,
			2130969155
		};
		attrSetF = new int[] {
			2130968813,
			2130968876
		};
		attrSetG = new int[] {
			16842994,
			2130968670,
			2130968671,
			2130968970,
			2130968971,
			2130968993,
			2130969044,
			2130969045
		};
		// Same six values in the same order as attrSetW0, but built by its own array creation
		// expression, so the two are never == while Arrays.equals on them returns true.
		attrSetH = new int[] {
			16843036,
			16843156,
			16843157,
			16843158,
			16843532,
			16843533
		};
		attrSetI = new int[] {
			16842960,
			16843161
		};
		// Index 0 holds 16843161, which is the only value of attrSetX0 and index 1 of attrSetI.
		attrSetJ = new int[] {
			16843161,
			16843849,
			16843850,
			16843851
		};
		attrSetK = new int[] {
			16842964,
			16843919,
			16844096,
			2130968807,
			2130968814
		};
		attrSetL = new int[] {
			2130969064,
			2130969065
		};
		attrSetM = new int[] {
			2130968962,
			2130968963
		};
		// Second empty table, with the same zero-length behaviour as attrSetD.
		attrSetN = new int[] { };
		attrSetO = new int[] {
			16843033,
			2130969054,
			2130969143,
			2130969144
		};
		attrSetP = new int[] {
			16843074,
			2130969140,
			2130969141,
			2130969142
		};
		attrSetQ = new int[] {
			16842804,
			16843117,
			16843118,
			16843119,
			16843120,
			16843666,
			16843667
		};
		// Starts with 16842804, the same first value as attrSetQ and attrSetUpperA, followed by an
		// ascending run of larger values.
		attrSetR = new int[] {
			16842804,
			2130968624,
			2130968625,
			2130968626,
			2130968627,
			2130968628,
			2130968792,
			2130968793,
			2130968794,
			2130968795,
			2130968797,
			2130968798,
			2130968799,
			2130968800,
			2130968808,
			2130968834,
			2130968837,
			2130968846,
			2130968893,
			2130968965,
			2130969107,
			2130969133
		};
		// The largest table, with 127 values at indices 0 through 126 in ascending order. Gaps in
		// the run are values this table does not hold: 2130968589, for example, falls between
		// 2130968588 and 2130968590 and appears in attrSetH0 instead. Adding or removing a value
		// here shifts the index of every later element.
		attrSetS = new int[] {
			16842839,
			16842926,
			2130968576,
			2130968577,
			2130968578,
			2130968579,
			2130968580,
			2130968581,
			2130968582,
			2130968583,
			2130968584,
			2130968585,
			2130968586,
			2130968587,
			2130968588,
			2130968590,
			2130968591,
			2130968592,
			2130968593,
			2130968594,
			2130968595,
			2130968596,
			2130968597,
			2130968598,
			2130968599,
			2130968600,
			2130968601,
			2130968602,
			2130968603,
			2130968604,
			2130968605,
			2130968606,
			2130968607,
			2130968608,
			2130968611,
			2130968614,
			2130968615,
			2130968616,
			2130968617,
			2130968623,
			2130968644,
			2130968663,
			2130968664,
			2130968665,
			2130968666,
			2130968667,
			2130968673,
			2130968674,
			2130968688,
			2130968692,
			2130968723,
			2130968724,
			2130968725,
			2130968726,
			2130968727,
			2130968728,
			2130968729,
			2130968730,
			2130968741,
			2130968757,
			2130968775,
			2130968784,
			2130968785,
			2130968786,
			2130968789,
			2130968791,
			2130968802,
			2130968803,
			2130968804,
			2130968805,
			2130968806,
			2130968862,
			2130968874,
			2130968966,
			2130968967,
			2130968968,
			2130968969,
			2130968972,
			2130968973,
			2130968974,
			2130968975,
			2130968976,
			2130968977,
			2130968978,
			2130968979,
			2130968980,
			2130969005,
			2130969006,
			2130969007,
			2130969013,
			2130969015,
			2130969023,
			2130969024,
			2130969025,
			2130969026,
			2130969035,
			2130969036,
			2130969037,
			2130969038,
			2130969051,
			2130969052,
			2130969079,
			2130969118,
			2130969119,
			2130969120,
			2130969121,
			2130969123,
			2130969124,
			2130969125,
			2130969126,
			2130969129,
			2130969130,
			2130969157,
			2130969158,
			2130969159,
			2130969160,
			2130969167,
			2130969169,
			2130969170,
			2130969171,
			2130969172,
			2130969173,
			2130969174,
			2130969175,
			2130969176,
			2130969177,
			2130969178
		};
		// Its first value, 2130968632, also opens attrSetUpperO and sits at index 1 of
		// attrSetUpperG0.
		attrSetT = new int[] {
			2130968632,
			2130968822,
			2130968823,
			2130968824,
			2130968825,
			2130968826,
			2130968858
		};
		attrSetU = new int[] {
			2130968807,
			2130968879,
			2130968881,
			2130968883,
			2130968884,
			2130968887,
			2130968888,
			2130968889,
			2130968892,
			2130968991
		};
		attrSetV = new int[] {
			2130968638,
			2130968639,
			2130968641,
			2130968642
		};
		// Single-element table; any index other than 0 throws.
		attrSetW = new int[] {
			2130968618
		};
		attrSetX = new int[] {
			2130969022,
			2130969039
		};
		// Thirteen values; the first two, 16843071 and 16843072, are also at indices 3 and 4 of
		// attrSetUpperG.
		attrSetY = new int[] {
			16843071,
			16843072,
			2130968677,
			2130968678,
			2130968679,
			2130968680,
			2130968681,
			2130968682,
			2130968769,
			2130968770,
			2130968771,
			2130968772,
			2130968773
		};
		attrSetZ = new int[] {
			16843016,
			2130968685,
			2130968686,
			2130968687
		};
		attrSetUpperA = new int[] {
			16842804,
			16843237,
			2130968690,
			2130968691,
			2130968693,
			2130968694,
			2130968695,
			2130968697,
			2130968698,
			2130968699,
			2130968700,
			2130968705,
			2130968706,
			2130968707,
			2130968709,
			2130968711,
			2130968712,
			2130968713,
			2130968714,
			2130968715,
			2130968716,
			2130968856,
			2130968866,
			2130968868,
			2130969028,
			2130969042,
			2130969131,
			2130969134
		};
		attrSetUpperB = new int[] {
			2130968689,
			2130968701,
			2130968702,
			2130968703,
			2130969046,
			2130969047
		};
		attrSetUpperC = new int[] {
			2130968720,
			2130968721,
			2130968774,
			2130968815,
			2130968816,
			2130968817,
			2130968818,
			2130968819,
			2130968820,
			2130968821,
			2130969030,
			2130969032,
			2130969067,
			2130969145,
			2130969146,
			2130969156
		};
		attrSetUpperD = new int[] {
			2130968899,
			2130968900
		};
		attrSetUpperE = new int[] {
			16843173,
			16843551,
			16844359,
			2130968619,
			2130968891
		};
		attrSetUpperF = new int[] {
			16843015,
			2130968668,
			2130968675,
			2130968676
		};
		// 60 values. From index 10 on, most entries match the run in attrSetUpperI that starts at
		// 2130968901, but that run sits at different positions in the two tables: 2130968901 is
		// index 10 here and index 23 in attrSetUpperI. This table also adds 2130968960 at the end.
		attrSetUpperG = new int[] {
			16842948,
			16843039,
			16843040,
			16843071,
			16843072,
			2130968635,
			2130968636,
			2130968684,
			2130968759,
			2130968760,
			2130968901,
			2130968902,
			2130968903,
			2130968904,
			2130968905,
			2130968906,
			2130968907,
			2130968908,
			2130968909,
			2130968910,
			2130968911,
			2130968912,
			2130968913,
			2130968914,
			2130968915,
			2130968916,
			2130968917,
			2130968918,
			2130968919,
			2130968920,
			2130968921,
			2130968922,
			2130968923,
			2130968924,
			2130968925,
			2130968926,
			2130968927,
			2130968928,
			2130968929,
			2130968930,
			2130968931,
			2130968932,
			2130968933,
			2130968934,
			2130968935,
			2130968936,
			2130968937,
			2130968938,
			2130968939,
			2130968940,
			2130968941,
			2130968943,
			2130968944,
			2130968948,
			2130968949,
			2130968950,
			2130968951,
			2130968952,
			2130968953,
			2130968960
		};
		attrSetUpperH = new int[] {
			2130968761,
			2130968809
		};
		// 72 values. Its run from 2130968901 to 2130968953 leaves out 2130968942 and 2130968945
		// through 2130968947, which are held by attrSetUpperK and attrSetUpperN instead.
		attrSetUpperI = new int[] {
			16842948,
			16842960,
			16842972,
			16842996,
			16842997,
			16842999,
			16843000,
			16843001,
			16843002,
			16843551,
			16843552,
			16843553,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843701,
			16843702,
			16843770,
			16843840,
			2130968901,
			2130968902,
			2130968903,
			2130968904,
			2130968905,
			2130968906,
			2130968907,
			2130968908,
			2130968909,
			2130968910,
			2130968911,
			2130968912,
			2130968913,
			2130968914,
			2130968915,
			2130968916,
			2130968917,
			2130968918,
			2130968919,
			2130968920,
			2130968921,
			2130968922,
			2130968923,
			2130968924,
			2130968925,
			2130968926,
			2130968927,
			2130968928,
			2130968929,
			2130968930,
			2130968931,
			2130968932,
			2130968933,
			2130968934,
			2130968935,
			2130968936,
			2130968937,
			2130968938,
			2130968939,
			2130968940,
			2130968941,
			2130968943,
			2130968944,
			2130968948,
			2130968949,
			2130968950,
			2130968951,
			2130968952,
			2130968953
		};
		attrSetUpperJ = new int[] {
			2130968890,
			2130969066
		};
		// Starts with 16842931, the single value of attrSetB, and holds 2130968942, which is
		// missing from the shared run of attrSetUpperG and attrSetUpperI.
		attrSetUpperK = new int[] {
			16842931,
			2130968896,
			2130968897,
			2130968898,
			2130968942,
			2130968954,
			2130968955
		};
		attrSetUpperL = new int[] {
			2130968647,
			2130968648
		};
		attrSetUpperM = new int[] {
			2130968621,
			2130968622,
			2130968634,
			2130968722,
			2130968796,
			2130968849,
			2130969050,
			2130969136
		};
		// Holds 2130968945, 2130968946 and 2130968947 at indices 0 to 2, the values missing from
		// the shared run in attrSetUpperI.
		attrSetUpperN = new int[] {
			2130968945,
			2130968946,
			2130968947,
			2130968956,
			2130968957,
			2130968958,
			2130968959,
			2130968961,
			2130968964
		};
		attrSetUpperO = new int[] {
			2130968632,
			2130968633,
			2130968643,
			2130968807,
			2130968827,
			2130968828,
			2130968856,
			2130968864,
			2130968989,
			2130969017,
			2130969028,
			2130969042,
			2130969166
		};
		attrSetUpperP = new int[] {
			2130968637
		};
		attrSetUpperQ = new int[] {
			16843037,
			2130968988,
			2130968992
		};
		attrSetUpperR = new int[] {
			2130968838,
			2130968839,
			2130968840,
			2130968841,
			2130968842,
			2130968843,
			2130968844
		};
		attrSetUpperS = new int[] {
			16844082,
			16844083,
			16844095,
			16844143,
			16844144,
			2130968836,
			2130968845,
			2130968846,
			2130968847,
			2130969165
		};
		attrSetUpperT = new int[] {
			16843017,
			16843264,
			2130968848
		};
		// Three values; attrSetUpperV below is this table without 16842960, so 16842961 is index 2
		// here and index 1 there.
		attrSetUpperU = new int[] {
			16842755,
			16842960,
			16842961
		};
		attrSetUpperV = new int[] {
			16842755,
			16842961
		};
		attrSetUpperW = new int[] {
			16843165,
			16843166,
			16843169,
			16843170,
			16843171,
			16843172,
			16843265,
			16843275,
			16844048,
			16844049,
			16844050,
			16844051
		};
		attrSetUpperX = new int[] {
			16843173,
			16844052
		};
		// Its single value 16842948 is index 0 of attrSetUpperG, attrSetUpperI and attrSetN0, and
		// index 1 of attrSetUpperZ.
		attrSetUpperY = new int[] {
			16842948
		};
		attrSetUpperZ = new int[] {
			16842927,
			16842948,
			16843046,
			16843047,
			16843048,
			2130968788,
			2130968790,
			2130968990,
			2130969041
		};
		attrSetA0 = new int[] {
			16842931,
			16842996,
			16842997,
			16843137
		};
		attrSetB0 = new int[] {
			16843436,
			16843437
		};
		attrSetC0 = new int[] {
			2130968710,
			2130968872,
			2130968873
		};
		// 23 values at indices 0 through 22; the last two, 2130969068 and 2130969069, make up all
		// of attrSetE0.
		attrSetD0 = new int[] {
			16842965,
			16842966,
			16842967,
			16842968,
			16842969,
			16843191,
			16843192,
			16843193,
			16843194,
			16843699,
			16843700,
			2130968612,
			2130968613,
			2130968632,
			2130968633,
			2130968777,
			2130968865,
			2130968867,
			2130968869,
			2130968870,
			2130969028,
			2130969068,
			2130969069
		};
		// Equals the last two entries of attrSetD0 in the same order, which are indices 21 and 22
		// there and 0 and 1 here.
		attrSetE0 = new int[] {
			2130969068,
			2130969069
		};
		// 55 values. The first two equal attrSetUpperL, and the table also holds 2130969048, the
		// only value of attrSetT0, and 2130969103, the one value missing from the run in
		// attrSetUpperA0.
		attrSetF0 = new int[] {
			2130968647,
			2130968648,
			2130968696,
			2130968704,
			2130968708,
			2130968723,
			2130968724,
			2130968730,
			2130968731,
			2130968732,
			2130968733,
			2130968734,
			2130968735,
			2130968736,
			2130968737,
			2130968738,
			2130968739,
			2130968740,
			2130968741,
			2130968742,
			2130968744,
			2130968745,
			2130968746,
			2130968747,
			2130968748,
			2130968749,
			2130968750,
			2130968751,
			2130968752,
			2130968753,
			2130968754,
			2130968755,
			2130968756,
			2130968835,
			2130968983,
			2130968984,
			2130968985,
			2130968997,
			2130969031,
			2130969048,
			2130969103,
			2130969108,
			2130969109,
			2130969110,
			2130969111,
			2130969112,
			2130969113,
			2130969114,
			2130969115,
			2130969116,
			2130969117,
			2130969122,
			2130969127,
			2130969128,
			2130969132
		};
		attrSetG0 = new int[] {
			16842766,
			16842960,
			16843156,
			16843230,
			16843231,
			16843232
		};
		// 23 values that mix both magnitudes. 16842754 opens this table and attrSetZ0, and
		// 2130968589 is the value missing from attrSetS.
		attrSetH0 = new int[] {
			16842754,
			16842766,
			16842960,
			16843014,
			16843156,
			16843230,
			16843231,
			16843233,
			16843234,
			16843235,
			16843236,
			16843237,
			16843375,
			2130968589,
			2130968609,
			2130968610,
			2130968620,
			2130968762,
			2130968869,
			2130968870,
			2130968999,
			2130969040,
			2130969161
		};
		attrSetI0 = new int[] {
			16842926,
			16843052,
			16843053,
			16843054,
			16843055,
			16843056,
			16843057,
			2130969016,
			2130969070
		};
		attrSetJ0 = new int[] {
			16842964,
			16842973,
			16843039,
			2130968807,
			2130968851,
			2130968879,
			2130968880,
			2130968882,
			2130968884,
			2130968886,
			2130968889,
			2130968991
		};
		attrSetK0 = new int[] {
			16843126,
			16843465,
			2130969000
		};
		attrSetL0 = new int[] {
			2130969063
		};
		attrSetM0 = new int[] {
			2130969001,
			2130969004
		};
		attrSetN0 = new int[] {
			16842948,
			16842993,
			2130968829,
			2130968830,
			2130968831,
			2130968832,
			2130968833,
			2130968895,
			2130969027,
			2130969049,
			2130969062
		};
		attrSetO0 = new int[] {
			2130968877
		};
		attrSetP0 = new int[] {
			2130968640
		};
		attrSetQ0 = new int[] {
			16842970,
			16843039,
			16843296,
			16843364,
			2130968711,
			2130968758,
			2130968783,
			2130968850,
			2130968871,
			2130968894,
			2130969020,
			2130969021,
			2130969033,
			2130969034,
			2130969071,
			2130969076,
			2130969168
		};
		attrSetR0 = new int[] {
			16843037,
			2130969055,
			2130969056,
			2130969057,
			2130969058,
			2130969059,
			2130969060,
			2130969061
		};
		attrSetS0 = new int[] {
			2130968672,
			2130968743,
			2130969029
		};
		attrSetT0 = new int[] {
			2130969048
		};
		attrSetU0 = new int[] {
			16843039,
			2130968807,
			2130968986
		};
		attrSetV0 = new int[] {
			16842930,
			16843126,
			16843131,
			16843362,
			2130969014
		};
		// Identical in content to attrSetH but a separate object, so changing an element of one
		// leaves the other as it is.
		attrSetW0 = new int[] {
			16843036,
			16843156,
			16843157,
			16843158,
			16843532,
			16843533
		};
		// Single value 16843161, also index 1 of attrSetI and index 0 of attrSetJ.
		attrSetX0 = new int[] {
			16843161
		};
		attrSetY0 = new int[] {
			16843044,
			16843045,
			16843074,
			2130969043,
			2130969053,
			2130969077,
			2130969078,
			2130969080,
			2130969137,
			2130969138,
			2130969139,
			2130969162,
			2130969163,
			2130969164
		};
		attrSetZ0 = new int[] {
			16842754,
			16842994,
			16843087
		};
		// 25 values from 2130969081 to 2130969106 with 2130969103 left out. From 2130969104 on,
		// each value sits one index below its offset from 2130969081, so 2130969104 is index 22
		// rather than 23.
		attrSetUpperA0 = new int[] {
			2130969081,
			2130969082,
			2130969083,
			2130969084,
			2130969085,
			2130969086,
			2130969087,
			2130969088,
			2130969089,
			2130969090,
			2130969091,
			2130969092,
			2130969093,
			2130969094,
			2130969095,
			2130969096,
			2130969097,
			2130969098,
			2130969099,
			2130969100,
			2130969101,
			2130969102,
			2130969104,
			2130969105,
			2130969106
		};
		// The last four values, 2130968837, 2130968846, 2130969107 and 2130969133, also appear in
		// attrSetR, which places 2130968893 and 2130968965 between them.
		attrSetUpperB0 = new int[] {
			16842901,
			16842902,
			16842903,
			16842904,
			16842906,
			16842907,
			16843105,
			16843106,
			16843107,
			16843108,
			16843692,
			16844165,
			2130968837,
			2130968846,
			2130969107,
			2130969133
		};
		attrSetUpperC0 = new int[] {
			16842906,
			16843088,
			2130968649,
			2130968650,
			2130968651,
			2130968652,
			2130968653,
			2130968654,
			2130968655,
			2130968656,
			2130968657,
			2130968658,
			2130968659,
			2130968660,
			2130968661,
			2130968662,
			2130968778,
			2130968779,
			2130968780,
			2130968781,
			2130968811,
			2130968812,
			2130968853,
			2130968854,
			2130968855,
			2130968859,
			2130968860,
			2130968861,
			2130969008,
			2130969009,
			2130969010,
			2130969011,
			2130969012
		};
		attrSetUpperD0 = new int[] {
			2130968810
		};
		// 30 values. 2130968763 through 2130968768 sit at indices 5 to 10 here but at indices 3 to
		// 8 in attrSetA.
		attrSetUpperE0 = new int[] {
			16842927,
			16843072,
			2130968669,
			2130968718,
			2130968719,
			2130968763,
			2130968764,
			2130968765,
			2130968766,
			2130968767,
			2130968768,
			2130968981,
			2130968982,
			2130968987,
			2130968991,
			2130968994,
			2130968995,
			2130969014,
			2130969072,
			2130969073,
			2130969074,
			2130969145,
			2130969147,
			2130969148,
			2130969149,
			2130969150,
			2130969151,
			2130969152,
			2130969153,
			2130969154
		};
		attrSetUpperF0 = new int[] {
			16842752,
			16842970,
			2130969002,
			2130969003,
			2130969135
		};
		// The last two values equal indices 0 and 1 of attrSetUpperO and indices 13 and 14 of
		// attrSetD0.
		attrSetUpperG0 = new int[] {
			16842964,
			2130968632,
			2130968633
		};
		// The block's final assignment; once class initialization reaches the end of the block,
		// every declared field refers to a non-null array.
		attrSetUpperH0 = new int[] {
			16842960,
			16842994,
			16842995
		};
	}
}
