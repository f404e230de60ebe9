/*
 * Declares a flat table of named int constants and int arrays, with no methods and no logic. The
 * int fields are compile-time constants with small values from 0 to 66, and many of these values
 * repeat under different names. The arrays hold much larger int values and are built once, when
 * the class is initialized, then shared by every reader. Nothing here ties a constant to an array,
 * so any pairing between them exists only in the code that reads both. The compiler copies
 * constant values into the classes that use them, so a changed value reaches those classes only
 * after they are recompiled.
 */
package app.resources;

/**
 * Every member is static and is read as ResourceIds.name. The class is final, so it cannot be
 * extended, and because no constructor is declared Java supplies a default one. Reading one of the
 * int constants does not run the class initializer, because a constant variable is resolved at
 * compile time. The first read of any array field does run it, and that initializer then allocates
 * every array field in textual order, not just the one that was read.
 */
public final class ResourceIds {
   /**
    * The fields ending in 0 form several separate runs rather than one sequence. slotA0 through
    * slotS0 step by one from 19 to 37, slotX0 to slotZ0 hold 0 to 2, slotLa0 to slotLc0 hold 18 to
    * 20, and slotLh0 to slotLz0 climb from 0 to 18. A value therefore does not identify a field:
    * slotA0 and slotLb0 both hold 19.
    */
   public static final int slotA0 = 19;
   /**
    * slotA2 and slotA5 both hold 14, slotB2 and slotB5 both hold 15, and slotC2 and slotC5 both
    * hold 16. Code that compares a value against these constants cannot tell the fields in such a
    * pair apart. Two equal constants also cannot both be case labels in one switch statement,
    * because Java rejects duplicate case labels at compile time.
    */
   public static final int slotA2 = 14;
   /**
    * Many fields hold 0, among them slotA3, slotA6, slotE3, slotE4, slotX0, slotLk5 and slotLm5.
    * An int read back as 0 therefore says nothing about which of these fields it came from.
    */
   public static final int slotA3 = 0;
   public static final int slotA5 = 14;
   public static final int slotA6 = 0;
   public static final int slotB0 = 20;
   /**
    * The fields ending in 1 come in short runs that keep restarting at 0. slotB1 and slotC1 hold 0
    * and 1, slotF1 and slotH1 both hold 0, slotM1 to slotO1 hold 0 to 2, slotLa1 to slotLd1 hold 3
    * to 6, and slotLj1 to slotLl1 hold 0 to 2 again.
    */
   public static final int slotB1 = 0;
   public static final int slotB2 = 15;
   public static final int slotB3 = 1;
   /**
    * The fields ending in 5 from slotA5 to slotZ5 step by one from 14 to 39 with no gap: 26
    * letters, 26 values. For any letter in that range, its 5 field is 14 plus the letter's
    * position counted from 0. For example, F is position 5, so slotF5 is 19.
    */
   public static final int slotB5 = 15;
   /**
    * slotA6, slotB6 and slotC6 hold 0, 1 and 2. They stand apart from the later run of 6 fields
    * that begins at slotLa6 with 40.
    */
   public static final int slotB6 = 1;
   public static final int slotC0 = 21;
   public static final int slotC1 = 1;
   public static final int slotC2 = 16;
   public static final int slotC3 = 2;
   public static final int slotC5 = 16;
   public static final int slotC6 = 2;
   public static final int slotD0 = 22;
   public static final int slotD2 = 19;
   public static final int slotD5 = 17;
   public static final int slotE0 = 23;
   public static final int slotE2 = 20;
   /**
    * slotE3 and slotE4 both hold 0. The fields ending in 4 from slotE4 to slotL4 step by one from
    * 0 to 7, while the 3 fields restart at 0 several times: slotE3 to slotG3, slotJ3 to slotN3,
    * and later slotLe3, slotLp3, slotLu3 and slotLx3.
    */
   public static final int slotE3 = 0;
   public static final int slotE4 = 0;
   public static final int slotE5 = 18;
   public static final int slotF0 = 24;
   public static final int slotF1 = 0;
   public static final int slotF3 = 1;
   public static final int slotF4 = 1;
   public static final int slotF5 = 19;
   public static final int slotG0 = 25;
   public static final int slotG2 = 0;
   public static final int slotG3 = 2;
   public static final int slotG4 = 2;
   public static final int slotG5 = 20;
   public static final int slotH0 = 26;
   public static final int slotH1 = 0;
   public static final int slotH2 = 1;
   public static final int slotH4 = 3;
   public static final int slotH5 = 21;
   /**
    * The fields with no digit suffix, slotI through slotZ, hold 0 through 17 in letter order, one
    * value per letter across 18 fields. A second run of such fields restarts at 0 with slotLl and
    * reaches 7 at slotLs. A third restarts at 0 with slotLv and reaches 2 at slotLx.
    */
   public static final int slotI = 0;
   public static final int slotI0 = 27;
   public static final int slotI1 = 1;
   public static final int slotI2 = 2;
   public static final int slotI4 = 4;
   public static final int slotI5 = 22;
   public static final int slotJ = 1;
   public static final int slotJ0 = 28;
   public static final int slotJ3 = 0;
   public static final int slotJ4 = 5;
   public static final int slotJ5 = 23;
   public static final int slotK = 2;
   public static final int slotK0 = 29;
   public static final int slotK2 = 1;
   public static final int slotK3 = 1;
   public static final int slotK4 = 6;
   public static final int slotK5 = 24;
   public static final int slotL = 3;
   public static final int slotL0 = 30;
   public static final int slotL2 = 2;
   public static final int slotL3 = 2;
   public static final int slotL4 = 7;
   public static final int slotL5 = 25;
   public static final int slotM = 4;
   public static final int slotM0 = 31;
   public static final int slotM1 = 0;
   public static final int slotM2 = 3;
   public static final int slotM3 = 3;
   public static final int slotM5 = 26;
   public static final int slotN = 5;
   public static final int slotN0 = 32;
   public static final int slotN1 = 1;
   public static final int slotN2 = 4;
   public static final int slotN3 = 4;
   public static final int slotN5 = 27;
   public static final int slotO = 6;
   public static final int slotO0 = 33;
   public static final int slotO1 = 2;
   public static final int slotO2 = 6;
   public static final int slotO5 = 28;
   public static final int slotP = 7;
   public static final int slotP0 = 34;
   public static final int slotP2 = 7;
   public static final int slotP5 = 29;
   public static final int slotQ = 8;
   public static final int slotQ0 = 35;
   public static final int slotQ2 = 8;
   public static final int slotQ5 = 30;
   public static final int slotR = 9;
   public static final int slotR0 = 36;
   public static final int slotR2 = 9;
   public static final int slotR5 = 31;
   public static final int slotS = 10;
   public static final int slotS0 = 37;
   public static final int slotS5 = 32;
   public static final int slotT = 11;
   /**
    * slotT0 holds 39, while slotS0 holds 37. No field ending in 0 holds 38, so slotT0 minus slotS0
    * is 2, not 1. Deriving one of these values from its neighbour by adding one would give the
    * wrong result from this point on.
    */
   public static final int slotT0 = 39;
   /**
    * The fields ending in 2 restart at 0 here, after slotR2 reached 9. slotT2 to slotZ2 then hold
    * 0 to 6. slotZ2 and slotO2 therefore both hold 6.
    */
   public static final int slotT2 = 0;
   public static final int slotT5 = 33;
   public static final int slotU = 12;
   public static final int slotU0 = 40;
   public static final int slotU2 = 1;
   public static final int slotU5 = 34;
   public static final int slotV = 13;
   public static final int slotV0 = 41;
   public static final int slotV2 = 2;
   public static final int slotV5 = 35;
   public static final int slotW = 14;
   public static final int slotW2 = 3;
   /**
    * slotW4 restarts the 4 fields at 0. slotW4 to slotZ4 hold 0 to 3, which are the same values
    * that slotE4 to slotH4 hold.
    */
   public static final int slotW4 = 0;
   public static final int slotW5 = 36;
   public static final int slotX = 15;
   public static final int slotX0 = 0;
   public static final int slotX2 = 4;
   public static final int slotX4 = 1;
   public static final int slotX5 = 37;
   public static final int slotY = 16;
   public static final int slotY0 = 1;
   public static final int slotY2 = 5;
   public static final int slotY4 = 2;
   public static final int slotY5 = 38;
   public static final int slotZ = 17;
   public static final int slotZ0 = 2;
   public static final int slotZ2 = 6;
   public static final int slotZ4 = 3;
   public static final int slotZ5 = 39;
   /**
    * The L-prefixed fields open new runs next to each other. The 0 fields start at 18, the 1
    * fields at 3, the 3 fields at 7, the 5 fields at 4 and the 6 fields at 40. slotLa5 and slotLq5
    * both hold 4, so the run of each suffix has to be read on its own.
    */
   public static final int slotLa0 = 18;
   public static final int slotLa1 = 3;
   public static final int slotLa3 = 7;
   public static final int slotLa5 = 4;
   /**
    * The 6 fields climb by one from 40 at slotLa6 to 56 at slotLq6, then jump to 59 at slotLr6 and
    * continue to 66 at slotLy6. No field in the file holds 57 or 58.
    */
   public static final int slotLa6 = 40;
   public static final int slotLb0 = 19;
   public static final int slotLb1 = 4;
   public static final int slotLb3 = 8;
   public static final int slotLb5 = 5;
   public static final int slotLb6 = 41;
   public static final int slotLc0 = 20;
   public static final int slotLc1 = 5;
   public static final int slotLc3 = 9;
   public static final int slotLc5 = 6;
   public static final int slotLc6 = 42;
   public static final int slotLd1 = 6;
   public static final int slotLd5 = 7;
   public static final int slotLd6 = 43;
   public static final int slotLe3 = 0;
   public static final int slotLe5 = 8;
   public static final int slotLe6 = 44;
   public static final int slotLf0 = 3;
   public static final int slotLf3 = 1;
   public static final int slotLf5 = 9;
   public static final int slotLf6 = 45;
   public static final int slotLg1 = 0;
   public static final int slotLg3 = 2;
   public static final int slotLg5 = 10;
   public static final int slotLg6 = 46;
   public static final int slotLh0 = 0;
   public static final int slotLh1 = 1;
   public static final int slotLh3 = 3;
   public static final int slotLh4 = 0;
   /**
    * slotLh5 holds 12 although slotLg5 holds 10, and slotLi5 jumps again to 14. slotLk5 and
    * slotLm5 then both hold 0, after which slotLn5 to slotLz5 climb from 1 to 13. slotLh5 and
    * slotLy5 therefore share 12.
    */
   public static final int slotLh5 = 12;
   public static final int slotLh6 = 47;
   public static final int slotLi0 = 1;
   public static final int slotLi2 = 0;
   public static final int slotLi3 = 4;
   public static final int slotLi5 = 14;
   public static final int slotLi6 = 48;
   public static final int slotLj0 = 2;
   public static final int slotLj1 = 0;
   public static final int slotLj2 = 1;
   public static final int slotLj3 = 5;
   public static final int slotLj6 = 49;
   public static final int slotLk0 = 3;
   public static final int slotLk1 = 1;
   public static final int slotLk2 = 2;
   public static final int slotLk3 = 6;
   public static final int slotLk5 = 0;
   public static final int slotLk6 = 50;
   public static final int slotLl = 0;
   public static final int slotLl0 = 4;
   public static final int slotLl1 = 2;
   public static final int slotLl3 = 7;
   public static final int slotLl6 = 51;
   public static final int slotLm = 1;
   public static final int slotLm0 = 5;
   public static final int slotLm2 = 0;
   /**
    * slotLm3 holds 11, although slotLl3 holds 7, and slotLn3 holds 12. The 3 fields skip 8 to 10
    * here, even though slotLa3 to slotLc3 hold exactly 7 to 9.
    */
   public static final int slotLm3 = 11;
   public static final int slotLm5 = 0;
   public static final int slotLm6 = 52;
   public static final int slotLn = 2;
   public static final int slotLn0 = 6;
   public static final int slotLn2 = 1;
   public static final int slotLn3 = 12;
   public static final int slotLn4 = 0;
   public static final int slotLn5 = 1;
   public static final int slotLn6 = 53;
   public static final int slotLo = 3;
   public static final int slotLo0 = 7;
   public static final int slotLo2 = 2;
   public static final int slotLo5 = 2;
   public static final int slotLo6 = 54;
   public static final int slotLp = 4;
   public static final int slotLp0 = 8;
   public static final int slotLp2 = 3;
   /**
    * slotLp3 restarts the 3 fields at 0. Through slotLr3 they run 0 to 2, the same values slotLe3
    * to slotLg3 already hold.
    */
   public static final int slotLp3 = 0;
   public static final int slotLp5 = 3;
   public static final int slotLp6 = 55;
   public static final int slotLq = 5;
   public static final int slotLq0 = 9;
   public static final int slotLq2 = 4;
   public static final int slotLq3 = 1;
   /**
    * slotLq4 restarts the 4 fields at 0. From here to slotLz4 they climb by one to 9, giving ten
    * fields with ten values.
    */
   public static final int slotLq4 = 0;
   public static final int slotLq5 = 4;
   public static final int slotLq6 = 56;
   public static final int slotLr = 6;
   public static final int slotLr0 = 10;
   public static final int slotLr2 = 5;
   public static final int slotLr3 = 2;
   public static final int slotLr4 = 1;
   public static final int slotLr5 = 5;
   public static final int slotLr6 = 59;
   public static final int slotLs = 7;
   public static final int slotLs0 = 11;
   public static final int slotLs2 = 6;
   public static final int slotLs4 = 2;
   public static final int slotLs5 = 6;
   public static final int slotLs6 = 60;
   public static final int slotLt0 = 12;
   public static final int slotLt2 = 7;
   public static final int slotLt4 = 3;
   public static final int slotLt5 = 7;
   public static final int slotLt6 = 61;
   public static final int slotLu0 = 13;
   public static final int slotLu2 = 8;
   public static final int slotLu3 = 0;
   public static final int slotLu4 = 4;
   public static final int slotLu5 = 8;
   public static final int slotLu6 = 62;
   /**
    * slotLv holds 0 like slotI and slotLl. Three unsuffixed fields thus share 0, three share 1
    * (slotJ, slotLm, slotLw), and three share 2 (slotK, slotLn, slotLx).
    */
   public static final int slotLv = 0;
   public static final int slotLv0 = 14;
   public static final int slotLv2 = 9;
   public static final int slotLv3 = 1;
   public static final int slotLv4 = 5;
   public static final int slotLv5 = 9;
   public static final int slotLv6 = 63;
   public static final int slotLw = 1;
   public static final int slotLw0 = 15;
   public static final int slotLw2 = 10;
   public static final int slotLw4 = 6;
   public static final int slotLw5 = 10;
   public static final int slotLw6 = 64;
   public static final int slotLx = 2;
   public static final int slotLx0 = 16;
   public static final int slotLx2 = 11;
   public static final int slotLx3 = 0;
   public static final int slotLx4 = 7;
   public static final int slotLx5 = 11;
   public static final int slotLx6 = 65;
   public static final int slotLy0 = 17;
   public static final int slotLy2 = 12;
   public static final int slotLy3 = 1;
   public static final int slotLy4 = 8;
   public static final int slotLy5 = 12;
   public static final int slotLy6 = 66;
   public static final int slotLz0 = 18;
   public static final int slotLz2 = 13;
   public static final int slotLz4 = 9;
   public static final int slotLz5 = 13;
   /**
    * Each array field is final, which fixes only the reference: its elements can still be
    * assigned. Every reader gets the same array object, so a write made through one caller is seen
    * by all. attrListLa has 29 values in ascending order, so its valid indexes run from 0 to 28.
    * The value 2130903433 sits at index 12.
    */
   public static final int[] attrListLa = new int[]{2130903114, 2130903121, 2130903122, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903327, 2130903365, 2130903390, 2130903391, 2130903433, 2130903544, 2130903551, 2130903557, 2130903558, 2130903562, 2130903582, 2130903605, 2130903728, 2130903831, 2130903884, 2130903903, 2130903904, 2130904017, 2130904021, 2130904154, 2130904167};
   /**
    * attrListB has a single element, so 0 is its only valid index. Its value, 16842931, is also
    * the first element of attrListY2, attrListLc2 and attrListLa4.
    */
   public static final int[] attrListB = new int[]{16842931};
   public static final int[] attrListC = new int[]{16843071};
   /**
    * attrListD has length 0. A loop over it runs zero times, and reading any index throws
    * ArrayIndexOutOfBoundsException. It is still a distinct, non-null array, so a null check does
    * not treat it as absent.
    */
   public static final int[] attrListD = new int[0];
   public static final int[] attrListE = new int[]{2130903114, 2130903121, 2130903259, 2130903544, 2130904021, 2130904167};
   public static final int[] attrListF = new int[]{2130903459, 2130903588};
   public static final int[] attrListG = new int[]{16842994, 2130903175, 2130903176, 2130903717, 2130903718, 2130903827, 2130903965, 2130903969};
   /**
    * attrListH holds the same six values, in the same order, as attrListO4, yet the two are
    * separate arrays. == between them is false while Arrays.equals is true, and a write to one
    * leaves the other unchanged.
    */
   public static final int[] attrListH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   /**
    * 16843161 appears in attrListI, attrListJ and attrListP4 at different positions: index 1 in
    * attrListI, but index 0 in attrListJ and attrListP4. An index that is correct for one of these
    * arrays is not correct for the others.
    */
   public static final int[] attrListI = new int[]{16842960, 16843161};
   public static final int[] attrListJ = new int[]{16843161, 16843849, 16843850, 16843851};
   /**
    * The values in the 16.8 million range come first, then those near 2.13 billion, and each group
    * ascends. Any lookup through Arrays.binarySearch needs this ascending order, so an inserted
    * value has to go in sorted position.
    */
   public static final int[] attrListK = new int[]{16842964, 16843919, 16844096, 2130903433, 2130903460, 2130903707, 2130903708, 2130904007};
   public static final int[] attrListLt = new int[]{2130904001, 2130904002, 2130904004, 2130904005};
   public static final int[] attrListLu = new int[]{2130903703, 2130903704, 2130903705};
   public static final int[] attrListLy = new int[]{16843033, 2130903992, 2130904152, 2130904153};
   public static final int[] attrListLz = new int[]{16843074, 2130904148, 2130904149, 2130904150};
   /**
    * attrListA holds only values in the 16.8 million range. Its first value, 16842804, also opens
    * attrListB2, attrListK2, attrListE6, attrListZ6 and attrListD3b.
    */
   public static final int[] attrListA = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public static final int[] attrListB2 = new int[]{16842804, 2130903108, 2130903109, 2130903110, 2130903111, 2130903112, 2130903404, 2130903406, 2130903408, 2130903410, 2130903414, 2130903415, 2130903417, 2130903419, 2130903437, 2130903491, 2130903522, 2130903531, 2130903632, 2130903710, 2130904069, 2130904124};
   /**
    * attrListC2 begins with two small values and then runs through more than a hundred large ones
    * in ascending order. Its length has to be read with length at run time rather than assumed.
    */
   public static final int[] attrListC2 = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903079, 2130903085, 2130903086, 2130903087, 2130903088, 2130903107, 2130903150, 2130903168, 2130903169, 2130903170, 2130903171, 2130903172, 2130903178, 2130903179, 2130903206, 2130903216, 2130903272, 2130903273, 2130903274, 2130903276, 2130903277, 2130903278, 2130903279, 2130903296, 2130903298, 2130903309, 2130903337, 2130903381, 2130903386, 2130903387, 2130903393, 2130903398, 2130903424, 2130903425, 2130903429, 2130903430, 2130903432, 2130903557, 2130903576, 2130903713, 2130903714, 2130903715, 2130903716, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903859, 2130903860, 2130903861, 2130903883, 2130903885, 2130903911, 2130903913, 2130903914, 2130903915, 2130903938, 2130903943, 2130903945, 2130903946, 2130903980, 2130903981, 2130904033, 2130904092, 2130904094, 2130904095, 2130904096, 2130904098, 2130904099, 2130904100, 2130904101, 2130904112, 2130904113, 2130904169, 2130904170, 2130904172, 2130904173, 2130904207, 2130904222, 2130904223, 2130904224, 2130904225, 2130904226, 2130904227, 2130904228, 2130904229, 2130904230, 2130904231};
   public static final int[] attrListD2 = new int[]{2130903115, 2130903125, 2130903126, 2130903128, 2130903129, 2130903130, 2130903559, 2130903560, 2130903776, 2130903838, 2130904205, 2130904206};
   public static final int[] attrListE2 = new int[]{16843065, 2130903549, 2130903583, 2130903788, 2130903957, 2130903959, 2130904181, 2130904184, 2130904186};
   public static final int[] attrListF2b = new int[]{2130903123, 2130903433, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481, 2130903552, 2130903830, 2130903852, 2130903854, 2130903855};
   public static final int[] attrListG2 = new int[]{16843072, 2130903599};
   public static final int[] attrListH2 = new int[]{16843039, 16843040, 16843840, 2130903123, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903143, 2130903144, 2130903145, 2130903538, 2130903733, 2130903734, 2130903735, 2130903852, 2130903854, 2130903855, 2130903858, 2130903950, 2130903953};
   /**
    * attrListI2 holds one value. As with the other one-element arrays (attrListB, attrListC,
    * attrListY1 and others), reading index 1 or higher throws.
    */
   public static final int[] attrListI2 = new int[]{2130903092};
   public static final int[] attrListJ2b = new int[]{16843071, 16843072, 2130903182, 2130903183, 2130903184, 2130903186, 2130903187, 2130903188, 2130903328, 2130903329, 2130903331, 2130903332, 2130903334};
   public static final int[] attrListK2 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903209, 2130903210, 2130903214, 2130903215, 2130903217, 2130903218, 2130903219, 2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903232, 2130903233, 2130903234, 2130903236, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903449, 2130903550, 2130903563, 2130903568, 2130903926, 2130903950, 2130903953, 2130903961, 2130904114, 2130904129};
   public static final int[] attrListL2 = new int[]{2130903208, 2130903228, 2130903229, 2130903230, 2130903947, 2130903970, 2130903972};
   public static final int[] attrListM2 = new int[]{2130903584, 2130903586, 2130903587};
   public static final int[] attrListN2 = new int[]{2130903248, 2130903251};
   public static final int[] attrListO2 = new int[]{2130903249, 2130903764, 2130903948};
   public static final int[] attrListP2 = new int[]{2130903263, 2130903264, 2130903265, 2130903335, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903476, 2130903533, 2130903779, 2130903933, 2130903935, 2130904008, 2130904154, 2130904156, 2130904157, 2130904164, 2130904168};
   public static final int[] attrListQ2 = new int[]{2130903641, 2130903642};
   public static final int[] attrListR2 = new int[]{16843173, 16843551, 16844359, 2130903093, 2130903628};
   public static final int[] attrListS2b = new int[]{16843015, 2130903173, 2130903180, 2130903181};
   /**
    * attrListT2, attrListU2, attrListW2 and attrListLa2 share long stretches of values but are not
    * equal. attrListW2, for example, contains 16843189 and 16843190, which attrListT2 does not.
    * Each is its own array, so a change made to one is not reflected in the others.
    */
   public static final int[] attrListT2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903097, 2130903098, 2130903132, 2130903133, 2130903134, 2130903201, 2130903317, 2130903318, 2130903402, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903540, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903701, 2130903706, 2130903821, 2130903822, 2130903867, 2130903875, 2130903881, 2130903905, 2130903906, 2130903907, 2130904189, 2130904191, 2130904193, 2130904212};
   public static final int[] attrListU2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903132, 2130903133, 2130903134, 2130903201, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903314, 2130903317, 2130903318, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903540, 2130903635, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903701, 2130903702, 2130903706};
   public static final int[] attrListV2 = new int[]{2130903320, 2130903880};
   public static final int[] attrListW2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903097, 2130903098, 2130903132, 2130903133, 2130903134, 2130903201, 2130903313, 2130903317, 2130903318, 2130903380, 2130903402, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903540, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903685, 2130903686, 2130903687, 2130903688, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903701, 2130903706, 2130903821, 2130903822, 2130903867, 2130903875, 2130903881, 2130903907, 2130904191, 2130904193};
   public static final int[] attrListX2 = new int[]{2130903627, 2130904006};
   public static final int[] attrListY2 = new int[]{16842931, 2130903638, 2130903639, 2130903640, 2130903689, 2130903699, 2130903700};
   public static final int[] attrListZ2 = new int[]{2130903105, 2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903366, 2130903367, 2130903368, 2130903785};
   public static final int[] attrListX1 = new int[]{2130903103, 2130903104, 2130903131, 2130903271, 2130903411, 2130903537, 2130903979, 2130904136};
   /**
    * 2130903433 is the only element of attrListY1, so it sits at index 0 here. The same value sits
    * at index 12 in attrListLa and at index 3 in attrListK.
    */
   public static final int[] attrListY1 = new int[]{2130903433};
   public static final int[] attrListZ1 = new int[]{2130903262, 2130903433, 2130903470, 2130903550, 2130903961, 2130903966};
   /**
    * attrListE1b holds just 2130903135, which is also the first element of attrListA1. Index 0
    * gives the same value in both arrays, but only attrListA1 has an index 1.
    */
   public static final int[] attrListA1 = new int[]{2130903135, 2130903136};
   public static final int[] attrListD1 = new int[]{16842766, 2130903123, 2130903124, 2130903149, 2130903433, 2130903449, 2130903482, 2130903483, 2130903550, 2130903561, 2130903778, 2130903901, 2130903926, 2130903950, 2130903953, 2130903961, 2130904201};
   public static final int[] attrListE1b = new int[]{2130903135};
   public static final int[] attrListG1 = new int[]{2130903616, 2130903711};
   public static final int[] attrListJ1 = new int[]{2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903529};
   public static final int[] attrListK1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903521, 2130903530, 2130903531, 2130903532, 2130904198};
   public static final int[] attrListL1 = new int[]{16843017, 16843264, 2130903534};
   /**
    * attrListQ1b is attrListP1b with its middle value removed. Index 1 therefore reads 16842960 in
    * attrListP1b but 16842961 in attrListQ1b, and index 2 exists only in attrListP1b.
    */
   public static final int[] attrListP1b = new int[]{16842755, 16842960, 16842961};
   public static final int[] attrListQ1b = new int[]{16842755, 16842961};
   public static final int[] attrListR1b = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] attrListS1b = new int[]{16843173, 16844052};
   public static final int[] attrListT1b = new int[]{2130903095, 2130903146, 2130903167, 2130903336, 2130903356, 2130903577, 2130903578, 2130903579, 2130903580, 2130903850, 2130903928, 2130903929, 2130903930, 2130904214};
   public static final int[] attrListU1b = new int[]{2130903733, 2130903734, 2130903735, 2130903852, 2130903854, 2130903855, 2130903858};
   public static final int[] attrListV1b = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903358, 2130903536, 2130903821, 2130903823, 2130904189, 2130904191, 2130904193};
   /**
    * attrListW1b and attrListY1b both have 21 elements and agree on the first 16. After that,
    * attrListW1b holds 2130904216 to 2130904220 and attrListY1b holds 2130904215 to 2130904219.
    * Index 16 thus reads 2130904216 in one and 2130904215 in the other, so equal lengths alone do
    * not show the arrays match.
    */
   public static final int[] attrListW1b = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903358, 2130903536, 2130903821, 2130903823, 2130904191, 2130904193, 2130904216, 2130904217, 2130904218, 2130904219, 2130904220};
   public static final int[] attrListX1b = new int[]{2130903358, 2130903402, 2130903536, 2130903625, 2130903823, 2130903867, 2130903869, 2130903870, 2130903871, 2130903872, 2130903973, 2130904191};
   public static final int[] attrListY1b = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903358, 2130903536, 2130903821, 2130903823, 2130904191, 2130904193, 2130904215, 2130904216, 2130904217, 2130904218, 2130904219};
   public static final int[] attrListZ1b = new int[]{2130903536, 2130903823, 2130903824, 2130903825, 2130903840, 2130903842, 2130903843, 2130904195, 2130904196, 2130904197, 2130904209, 2130904210, 2130904211};
   public static final int[] attrListLa2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903132, 2130903133, 2130903134, 2130903201, 2130903317, 2130903318, 2130903540, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903701, 2130903706, 2130903777, 2130903781, 2130903787, 2130903791};
   public static final int[] attrListLb2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903391, 2130903396, 2130903782, 2130903960};
   public static final int[] attrListLc2 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static final int[] attrListLd2 = new int[]{2130903581, 2130903585};
   public static final int[] attrListLe2 = new int[]{16843436, 16843437};
   public static final int[] attrListLf2 = new int[]{2130903116, 2130903117, 2130903118, 2130903119};
   public static final int[] attrListLg2 = new int[]{2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741};
   public static final int[] attrListLh2 = new int[]{16843296, 2130903967, 2130903968};
   public static final int[] attrListLl2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903123, 2130903124, 2130903344, 2130903433, 2130903562, 2130903564, 2130903565, 2130903566, 2130903569, 2130903570, 2130903926, 2130903950, 2130903953, 2130904009, 2130904010};
   public static final int[] attrListF2 = new int[]{2130903207, 2130903947, 2130903972};
   /**
    * Even 2130904234, the last value here, stays below Integer.MAX_VALUE of 2147483647, with a
    * margin of 16579413. These literals fit in int without wrapping to negative.
    */
   public static final int[] attrListJ2 = new int[]{16843277, 2130903369, 2130903370, 2130903371, 2130903372, 2130903837, 2130903912, 2130904232, 2130904233, 2130904234};
   public static final int[] attrListS2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903597, 2130903609, 2130903610, 2130903617, 2130903618, 2130903622};
   public static final int[] attrListD3 = new int[]{16843237, 2130903185, 2130903209, 2130903211, 2130903212, 2130903213, 2130903214, 2130903926, 2130903950, 2130903953, 2130904003, 2130904009, 2130904010};
   /**
    * attrListO3, attrListT3 and attrListS4 nest inside each other. 2130904202 sits at index 2 in
    * attrListO3, at index 1 in attrListT3 and at index 0 in attrListS4.
    */
   public static final int[] attrListO3 = new int[]{2130903180, 2130903200, 2130904202};
   public static final int[] attrListS3 = new int[]{2130903392, 2130903394, 2130903395, 2130903397, 2130903633};
   public static final int[] attrListT3 = new int[]{2130903180, 2130904202};
   public static final int[] attrListW3 = new int[]{2130903950, 2130903953};
   public static final int[] attrListZ3b = new int[]{16843958, 16844159, 2130903710};
   /**
    * attrListD3b matches attrListZ3b except at index 0, where it has 16842804 in place of
    * 16843958. Both arrays end with 16844159 and 2130903710.
    */
   public static final int[] attrListD3b = new int[]{16842804, 16844159, 2130903710};
   public static final int[] attrListH3 = new int[]{2130903250, 2130903626};
   public static final int[] attrListI3 = new int[]{2130903729, 2130903731, 2130903830, 2130904018, 2130904155};
   public static final int[] attrListO3b = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   public static final int[] attrListP3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903094, 2130903321, 2130903569, 2130903570, 2130903839, 2130903958, 2130904175};
   public static final int[] attrListQ3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903900, 2130904011};
   public static final int[] attrListR3 = new int[]{2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797};
   public static final int[] attrListS3b = new int[]{2130903097, 2130903098, 2130903402, 2130903820, 2130903822, 2130903867, 2130903905, 2130903906, 2130903907, 2130904191};
   public static final int[] attrListT3b = new int[]{2130903841, 2130903844};
   public static final int[] attrListU3 = new int[]{2130903101, 2130903357, 2130903635, 2130903798, 2130903821, 2130903962};
   public static final int[] attrListV3 = new int[]{2130903373, 2130903636};
   public static final int[] attrListW3b = new int[]{2130904066, 2130904067, 2130904068};
   public static final int[] attrListX3 = new int[]{16843093, 16843097, 16843173, 2130903732, 2130903950};
   public static final int[] attrListY3 = new int[]{2130903123, 2130903433, 2130903595, 2130903596, 2130903601, 2130903602, 2130903606, 2130903607, 2130903608, 2130903620, 2130903621, 2130903622, 2130903631, 2130903783};
   public static final int[] attrListZ3 = new int[]{2130903543, 2130903604, 2130903784, 2130903852, 2130903858};
   public static final int[] attrListLa4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903152, 2130903394, 2130903395, 2130903422, 2130903433, 2130903543, 2130903596, 2130903598, 2130903600, 2130903601, 2130903602, 2130903603, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903619, 2130903622, 2130903623, 2130903783, 2130903950, 2130903953, 2130904012, 2130904013, 2130904014, 2130904015, 2130904176};
   public static final int[] attrListLb4 = new int[]{2130903247, 2130904065};
   public static final int[] attrListLc4 = new int[]{2130903106, 2130903399, 2130903400, 2130903401, 2130903709, 2130903773, 2130903780, 2130903826, 2130903835, 2130903846, 2130903927, 2130903987, 2130903988, 2130903989, 2130903990, 2130903991, 2130904177, 2130904178, 2130904179};
   public static final int[] attrListLd4 = new int[]{16843126, 16843465, 2130903849};
   public static final int[] attrListLe4 = new int[]{2130904000};
   public static final int[] attrListLf4 = new int[]{16842972, 16843551, 2130903677, 2130903821, 2130904212};
   public static final int[] attrListLg4 = new int[]{2130903764};
   public static final int[] attrListLi4 = new int[]{2130903789, 2130904204};
   public static final int[] attrListLj4 = new int[]{2130903851, 2130903857};
   public static final int[] attrListLk4 = new int[]{16842948, 16842987, 16842993, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903637, 2130903925, 2130903978, 2130903993};
   public static final int[] attrListLl4 = new int[]{2130903590};
   public static final int[] attrListLm4 = new int[]{2130903142};
   public static final int[] attrListLo4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903252, 2130903312, 2130903374, 2130903539, 2130903571, 2130903634, 2130903908, 2130903909, 2130903936, 2130903937, 2130904016, 2130904025, 2130904213};
   public static final int[] attrListLp4 = new int[]{2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903345, 2130903346, 2130903347, 2130903348, 2130903349};
   public static final int[] attrListA4 = new int[]{2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903950, 2130903953, 2130904009, 2130904010};
   public static final int[] attrListB4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903541, 2130903542, 2130903629, 2130903630, 2130904137, 2130904138, 2130904139, 2130904140, 2130904141, 2130904145, 2130904146, 2130904147, 2130904151, 2130904181, 2130904182, 2130904183, 2130904185};
   public static final int[] attrListC4 = new int[]{2130903975, 2130903976, 2130903977};
   public static final int[] attrListD4 = new int[]{16843039, 2130903076, 2130903099, 2130903120, 2130903123, 2130903124, 2130903433, 2130903774};
   public static final int[] attrListM4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903884};
   public static final int[] attrListN4 = new int[]{16842960, 2130903319};
   /**
    * attrListO4 repeats the contents of attrListH as its own separate array; the note on attrListH
    * applies here too.
    */
   public static final int[] attrListO4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] attrListP4 = new int[]{16843161};
   public static final int[] attrListQ4 = new int[]{2130903375};
   public static final int[] attrListR4 = new int[]{16843044, 16843045, 16843074, 2130903964, 2130903986, 2130904029, 2130904030, 2130904034, 2130904142, 2130904143, 2130904144, 2130904180, 2130904187, 2130904188};
   public static final int[] attrListS4 = new int[]{2130904202};
   public static final int[] attrListT4 = new int[]{16842754, 16842994, 16843087};
   /**
    * attrListU4 ascends from 2130904037 to 2130904064 but skips 2130904059 and 2130904061. It
    * therefore has 26 elements, not the 28 that the difference between its ends would suggest. An
    * index cannot be computed as a value minus the first value: 2130904060 sits at index 22, not
    * 23.
    */
   public static final int[] attrListU4 = new int[]{2130904037, 2130904038, 2130904039, 2130904040, 2130904041, 2130904042, 2130904043, 2130904044, 2130904045, 2130904046, 2130904047, 2130904048, 2130904049, 2130904050, 2130904051, 2130904052, 2130904053, 2130904054, 2130904055, 2130904056, 2130904057, 2130904058, 2130904060, 2130904062, 2130904063, 2130904064};
   public static final int[] attrListV4 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903522, 2130903531, 2130904069, 2130904124};
   public static final int[] attrListJ5 = new int[]{2130904119};
   /**
    * attrListL5 mixes a few small values with long ascending runs of large ones. Any positional
    * access depends on the exact order written here.
    */
   public static final int[] attrListL5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903355, 2130903441, 2130903442, 2130903443, 2130903444, 2130903445, 2130903446, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458, 2130903461, 2130903545, 2130903546, 2130903547, 2130903548, 2130903553, 2130903554, 2130903555, 2130903556, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903877, 2130903878, 2130903879, 2130903897, 2130903898, 2130903899, 2130903950, 2130903953, 2130903995, 2130903996, 2130903997, 2130903998, 2130903999, 2130904022, 2130904023, 2130904024};
   public static final int[] attrListZ6 = new int[]{16842804, 2130903447, 2130903448};
   public static final int[] attrListD6 = new int[]{16842927, 16843072, 2130903174, 2130903260, 2130903261, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903327, 2130903728, 2130903730, 2130903775, 2130903783, 2130903828, 2130903829, 2130903884, 2130904017, 2130904019, 2130904020, 2130904154, 2130904158, 2130904159, 2130904160, 2130904161, 2130904162, 2130904163, 2130904165, 2130904166};
   public static final int[] attrListE6 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903123};
   public static final int[] attrListF6 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904189};
   public static final int[] attrListG6 = new int[]{16842960, 2130903113, 2130903315, 2130903316, 2130903427, 2130903636, 2130903818, 2130903867, 2130903994, 2130904190, 2130904192};
   public static final int[] attrListH6 = new int[]{2130903319, 2130903921, 2130903922, 2130903923, 2130903924};
   public static final int[] attrListI6 = new int[]{16842752, 16842970, 2130903853, 2130903856, 2130904134};
   public static final int[] attrListJ6 = new int[]{16842964, 2130903123, 2130903124};
   /**
    * attrListK6 holds only 16842948. The same value opens attrListT2, attrListU2, attrListW2,
    * attrListLa2 and attrListLk4.
    */
   public static final int[] attrListK6 = new int[]{16842948};
   /**
    * attrListL6 is the last array the class initializer allocates. Like every array field here, it
    * is built once per class initialization and then shared.
    */
   public static final int[] attrListL6 = new int[]{16842960, 16842994, 16842995};
}
