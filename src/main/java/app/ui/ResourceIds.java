/*
 * Stores shared lookup values and has no methods: int fields holding small zero-based positions
 * from 0 to 73, and int arrays of larger ids. A position means something only together with the
 * array it indexes. Identical values on different names, such as the many 0s, read the same slot,
 * but that does not make the names interchangeable. None of these fields is final, so every reader
 * shares one copy of each int and of each array's elements, and any assignment or element write is
 * seen by all later readers.
 */
package app.ui;

/**
 * Styleable attribute id arrays and the index constants used to read values from them.
 */
public final class ResourceIds {
    /**
     * Each int field below is a zero-based position meant for reading an entry of one of the id
     * arrays further down, and the value alone does not say which array. The fields are static but
     * not final, so javac treats none of them as a compile-time constant. Every use reads the
     * field at run time, a later assignment is seen by all readers, and none of them can be used
     * as a case label in a switch statement.
     */
    public static int constA0 = 12;
    public static int constA1 = 34;
    public static int constA4 = 7;
    public static int constA5 = 1;
    public static int constA6 = 10;
    public static int constA8 = 20;
    public static int constA9 = 28;
    public static int constAa = 2;
    public static int constB0 = 13;
    public static int constB1 = 35;
    public static int constB4 = 8;
    public static int constB5 = 2;
    public static int constB6 = 11;
    public static int constB8 = 21;
    public static int constB9 = 29;
    public static int constBa = 3;
    public static int constC0 = 14;
    public static int constC1 = 36;
    public static int constC4 = 9;
    public static int constC6 = 12;
    public static int constC7 = 2;
    public static int constC8 = 22;
    public static int constC9 = 30;
    public static int constCa = 4;
    public static int constD0 = 15;
    public static int constD1 = 37;
    public static int constD4 = 10;
    public static int constD6 = 13;
    public static int constD7 = 3;
    public static int constD8 = 23;
    public static int constD9 = 31;
    public static int constDa = 5;
    public static int constE0 = 16;
    /**
     * The names ending in 1 form one rising run that begins in lower case: consta1 through constz1
     * hold 8 to 33, and constA1 continues it at 34. The run skips a value between constD1 at 37
     * and constE1 at 39. Code that adds one to constD1 therefore gets 38, which no name in this
     * run holds, not the value of constE1.
     */
    public static int constE1 = 39;
    /**
     * A name holding 0 usually starts a fresh run: constE5 through constI5 count 0 to 4, and
     * constT5 through constX5 do the same. Because runs restart so often, most small values sit on
     * many names. For example, constE5, constF4, constG and constG3 all hold 0, so finding a 0
     * tells you nothing about which name produced it.
     */
    public static int constE5 = 0;
    public static int constE6 = 14;
    public static int constE7 = 4;
    public static int constE8 = 24;
    public static int constE9 = 32;
    public static int constEa = 6;
    public static int constF0 = 17;
    public static int constF1 = 40;
    public static int constF4 = 0;
    public static int constF5 = 1;
    public static int constF6 = 15;
    public static int constF7 = 5;
    public static int constF8 = 25;
    public static int constF9 = 33;
    public static int constFa = 7;
    /**
     * The single-letter names count up one step at a time. constG through constZ hold 0 to 19,
     * constl through constt hold 0 to 8, and constw through consty hold 0 to 2. A change to one
     * member of a run does not shift the others, since each value is written out by hand rather
     * than computed from its neighbour.
     */
    public static int constG = 0;
    public static int constG0 = 18;
    public static int constG1 = 41;
    public static int constG3 = 0;
    public static int constG4 = 1;
    public static int constG5 = 2;
    public static int constG6 = 16;
    public static int constG7 = 6;
    public static int constG8 = 26;
    public static int constG9 = 34;
    public static int constGa = 8;
    public static int constH = 1;
    public static int constH0 = 19;
    public static int constH3 = 1;
    public static int constH4 = 2;
    public static int constH5 = 3;
    public static int constH6 = 17;
    public static int constH9 = 35;
    public static int constI = 2;
    public static int constI0 = 20;
    public static int constI1 = 0;
    public static int constI3 = 2;
    public static int constI4 = 3;
    public static int constI5 = 4;
    public static int constI6 = 18;
    public static int constI8 = 0;
    public static int constI9 = 36;
    public static int constJ = 3;
    public static int constJ0 = 21;
    public static int constJ1 = 1;
    public static int constJ3 = 3;
    public static int constJ4 = 4;
    public static int constJ6 = 19;
    public static int constJ8 = 1;
    public static int constJ9 = 37;
    public static int constK = 4;
    /**
     * constA0 through constJ0 climb one at a time from 12 to 21, but constK0 is 23, so no name in
     * this run holds 22. An index computed as constJ0 plus one yields 22, not constK0. constc0,
     * from a separate run, is the name that holds 22.
     */
    public static int constK0 = 23;
    public static int constK1 = 2;
    public static int constK3 = 4;
    public static int constK4 = 5;
    public static int constK6 = 20;
    /**
     * constK7 through constT7 hold 0 to 9, and constq7 through constz7 repeat exactly the same 0
     * to 9. Each name therefore has a twin of equal value in the other run. constC7 through
     * constG7 form a third, shorter run from 2 to 6.
     */
    public static int constK7 = 0;
    public static int constK8 = 2;
    public static int constK9 = 38;
    public static int constL = 5;
    public static int constL1 = 3;
    public static int constL4 = 6;
    public static int constL6 = 21;
    public static int constL7 = 1;
    public static int constL8 = 3;
    public static int constL9 = 39;
    public static int constM = 6;
    public static int constM1 = 4;
    /**
     * constM2 and constN2 hold 0 and 1. A separate run begins again at constP2, which counts 0 to
     * 10 through constZ2. consta2 through constv2 hold 2 to 23 and constx2 and consty2 go back to
     * 0 and 1, so every value from 0 to 10 has several names among the 2-suffixed fields.
     */
    public static int constM2 = 0;
    public static int constM4 = 7;
    public static int constM6 = 22;
    public static int constM7 = 2;
    public static int constM8 = 4;
    public static int constM9 = 40;
    public static int constN = 7;
    public static int constN1 = 5;
    public static int constN2 = 1;
    /**
     * constN3 through constT3 hold 0 to 6. Two shorter runs, constG3 through constK3 and constV3
     * through constZ3, each hold 0 to 4, so constG3, constN3 and constV3 are all 0.
     */
    public static int constN3 = 0;
    public static int constN4 = 8;
    public static int constN6 = 23;
    public static int constN7 = 3;
    public static int constN8 = 5;
    public static int constN9 = 41;
    public static int constO = 8;
    public static int constO0 = 3;
    public static int constO1 = 6;
    public static int constO3 = 1;
    public static int constO4 = 9;
    public static int constO6 = 24;
    public static int constO7 = 4;
    public static int constO8 = 6;
    public static int constO9 = 42;
    public static int constP = 9;
    public static int constP2 = 0;
    public static int constP3 = 2;
    public static int constP6 = 25;
    public static int constP7 = 5;
    public static int constP8 = 7;
    public static int constP9 = 43;
    public static int constQ = 10;
    public static int constQ0 = 0;
    public static int constQ2 = 1;
    public static int constQ3 = 3;
    public static int constQ4 = 0;
    public static int constQ6 = 26;
    public static int constQ7 = 6;
    public static int constQ8 = 8;
    public static int constQ9 = 44;
    public static int constR = 11;
    public static int constR1 = 0;
    public static int constR2 = 2;
    public static int constR3 = 4;
    public static int constR4 = 1;
    public static int constR6 = 27;
    public static int constR7 = 7;
    public static int constR8 = 9;
    public static int constR9 = 45;
    public static int constS = 12;
    public static int constS1 = 1;
    public static int constS2 = 3;
    public static int constS3 = 5;
    public static int constS4 = 2;
    public static int constS6 = 28;
    public static int constS7 = 8;
    public static int constS8 = 10;
    public static int constS9 = 46;
    public static int constT = 13;
    public static int constT0 = 0;
    public static int constT2 = 4;
    public static int constT3 = 6;
    public static int constT4 = 3;
    public static int constT5 = 0;
    /**
     * constr6 through constz6 hold 1 to 9, and constA6 through constS6 continue the count from 10
     * to 28. constT6 jumps to 31 and the run then resumes one step at a time up to constX6 at 35.
     * Positions 29 and 30 have no name in this run.
     */
    public static int constT6 = 31;
    public static int constT7 = 9;
    /**
     * constI8 through constS8 count 0 to 10. After that the run skips twice in a row: constT8 is
     * 12 and constU8 is 14, leaving 11 and 13 without a name here.
     */
    public static int constT8 = 12;
    public static int constT9 = 47;
    public static int constU = 14;
    public static int constU0 = 1;
    public static int constU1 = 0;
    public static int constU2 = 5;
    public static int constU4 = 4;
    public static int constU5 = 1;
    public static int constU6 = 32;
    public static int constU8 = 14;
    public static int constU9 = 48;
    public static int constV = 15;
    public static int constV0 = 3;
    public static int constV1 = 1;
    public static int constV2 = 6;
    public static int constV3 = 0;
    public static int constV4 = 5;
    public static int constV5 = 2;
    public static int constV6 = 33;
    public static int constV9 = 49;
    public static int constW = 16;
    public static int constW0 = 4;
    public static int constW1 = 2;
    public static int constW2 = 7;
    public static int constW3 = 1;
    public static int constW4 = 6;
    public static int constW5 = 3;
    public static int constW6 = 34;
    public static int constW8 = 0;
    public static int constW9 = 50;
    public static int constX = 17;
    public static int constX0 = 5;
    public static int constX2 = 8;
    public static int constX3 = 2;
    public static int constX4 = 7;
    public static int constX5 = 4;
    public static int constX6 = 35;
    public static int constX9 = 51;
    public static int constY = 18;
    public static int constY0 = 6;
    public static int constY1 = 0;
    public static int constY2 = 9;
    public static int constY3 = 3;
    /**
     * constQ4 through constX4 count 0 to 7, and then constY4 jumps to 11 and constZ4 to 12. A loop
     * that walks this run by adding one to constX4 would reach 8, 9 and 10, which none of these
     * names hold.
     */
    public static int constY4 = 11;
    public static int constY8 = 0;
    public static int constY9 = 52;
    public static int constZ = 19;
    public static int constZ0 = 7;
    public static int constZ1 = 1;
    public static int constZ2 = 10;
    public static int constZ3 = 4;
    public static int constZ4 = 12;
    public static int constZ5 = 0;
    public static int constZ8 = 1;
    public static int constZ9 = 53;
    /**
     * consta0 through constg0 hold 20 to 26. This overlaps constI0 and constJ0 at 20 and 21, and
     * constK0 at 23 equals constd0. Equal values do not make such pairs interchangeable, because
     * each position is only meaningful for the array it is used to read.
     */
    public static int consta0 = 20;
    public static int consta1 = 8;
    /**
     * consta2 through constv2 rise one step at a time from 2 to 23, so constv2 needs an array of
     * at least 24 entries to be read without ArrayIndexOutOfBoundsException.
     */
    public static int consta2 = 2;
    public static int consta3 = 11;
    public static int consta4 = 5;
    /**
     * consta6 through consto6 hold 1 to 15. The run constr6 through constz6 restarts at 1, so
     * consta6 and constr6 are both 1 and constb6 and consts6 are both 2, though they belong to
     * separate sequences.
     */
    public static int consta6 = 1;
    /**
     * This begins the longest run in the class. consta9 through constz9 hold 2 to 27, constA9
     * through constZ9 continue with 28 to 53, and constaa through constra carry on from 54 to 73.
     * The only gap is between constha at 61 and constia at 64, so 62 and 63 have no name in this
     * run.
     */
    public static int consta9 = 2;
    public static int constaa = 54;
    public static int constb0 = 21;
    public static int constb1 = 9;
    public static int constb2 = 3;
    public static int constb3 = 12;
    public static int constb4 = 6;
    public static int constb5 = 0;
    public static int constb6 = 2;
    public static int constb9 = 3;
    public static int constba = 55;
    public static int constc0 = 22;
    public static int constc1 = 10;
    public static int constc2 = 4;
    /**
     * consta3 and constb3 hold 11 and 12, then constc3 jumps to 15 and constd3 is 16. Positions 13
     * and 14 are skipped here.
     */
    public static int constc3 = 15;
    public static int constc4 = 7;
    public static int constc5 = 1;
    public static int constc6 = 3;
    public static int constc8 = 0;
    public static int constc9 = 4;
    public static int constca = 56;
    public static int constd0 = 23;
    public static int constd1 = 11;
    public static int constd2 = 5;
    public static int constd3 = 16;
    public static int constd4 = 8;
    public static int constd5 = 2;
    public static int constd6 = 4;
    public static int constd8 = 1;
    public static int constd9 = 5;
    public static int constda = 57;
    public static int conste0 = 24;
    public static int conste1 = 12;
    public static int conste2 = 6;
    public static int conste4 = 9;
    public static int conste5 = 3;
    public static int conste6 = 5;
    public static int conste7 = 0;
    public static int conste8 = 2;
    public static int conste9 = 6;
    public static int constea = 58;
    public static int constf0 = 25;
    public static int constf1 = 13;
    public static int constf2 = 7;
    public static int constf3 = 0;
    public static int constf4 = 10;
    public static int constf5 = 4;
    public static int constf6 = 6;
    public static int constf9 = 7;
    public static int constfa = 59;
    public static int constg0 = 26;
    public static int constg1 = 14;
    public static int constg2 = 8;
    public static int constg4 = 11;
    /**
     * constb5 through constf5 hold 0 to 4, then constg5 jumps to 6 and the run goes on to constk5
     * at 10, so 5 has no name in this run.
     */
    public static int constg5 = 6;
    public static int constg6 = 7;
    /**
     * constg8 through constz8 hold 0 to 19, and constA8 through constG8 continue with 20 to 26.
     * The upper-case names appear earlier in the file but hold the higher values, so the position
     * in the file is not a guide to the order of the values.
     */
    public static int constg8 = 0;
    public static int constg9 = 8;
    public static int constga = 60;
    public static int consth1 = 15;
    public static int consth2 = 9;
    public static int consth3 = 0;
    public static int consth4 = 12;
    public static int consth5 = 7;
    public static int consth6 = 8;
    public static int consth8 = 1;
    public static int consth9 = 9;
    public static int constha = 61;
    public static int consti1 = 16;
    public static int consti2 = 10;
    public static int consti3 = 1;
    public static int consti4 = 13;
    public static int consti5 = 8;
    public static int consti6 = 9;
    public static int consti7 = 0;
    public static int consti8 = 2;
    public static int consti9 = 10;
    public static int constia = 64;
    public static int constj1 = 17;
    public static int constj2 = 11;
    public static int constj4 = 14;
    public static int constj5 = 9;
    public static int constj6 = 10;
    public static int constj8 = 3;
    public static int constj9 = 11;
    public static int constja = 65;
    public static int constk0 = 0;
    public static int constk1 = 18;
    public static int constk2 = 12;
    public static int constk4 = 15;
    public static int constk5 = 10;
    public static int constk6 = 11;
    public static int constk7 = 0;
    public static int constk8 = 4;
    public static int constk9 = 12;
    public static int constka = 66;
    public static int constl = 0;
    public static int constl0 = 1;
    public static int constl1 = 19;
    public static int constl2 = 13;
    public static int constl4 = 16;
    public static int constl6 = 12;
    public static int constl8 = 5;
    public static int constl9 = 13;
    public static int constla = 67;
    public static int constm = 1;
    public static int constm0 = 2;
    public static int constm1 = 20;
    public static int constm2 = 14;
    public static int constm3 = 0;
    /**
     * consta4 through constl4 hold 5 to 16, then constm4 jumps to 19, followed by constn4 at 20
     * and consto4 at 21. Positions 17 and 18 have no name here.
     */
    public static int constm4 = 19;
    public static int constm6 = 13;
    public static int constm7 = 0;
    public static int constm8 = 6;
    public static int constm9 = 14;
    public static int constma = 68;
    public static int constn = 2;
    public static int constn1 = 21;
    public static int constn2 = 15;
    public static int constn3 = 1;
    public static int constn4 = 20;
    public static int constn6 = 14;
    public static int constn8 = 7;
    public static int constn9 = 15;
    public static int constna = 69;
    public static int consto = 3;
    public static int consto0 = 0;
    public static int consto1 = 22;
    public static int consto2 = 16;
    public static int consto3 = 2;
    public static int consto4 = 21;
    public static int consto5 = 0;
    public static int consto6 = 15;
    public static int consto8 = 8;
    public static int consto9 = 16;
    public static int constoa = 70;
    public static int constp = 4;
    public static int constp0 = 1;
    public static int constp1 = 23;
    public static int constp2 = 17;
    public static int constp5 = 1;
    public static int constp8 = 9;
    public static int constp9 = 17;
    public static int constpa = 71;
    public static int constq = 5;
    public static int constq0 = 2;
    public static int constq1 = 24;
    public static int constq2 = 18;
    public static int constq4 = 0;
    public static int constq7 = 0;
    public static int constq8 = 10;
    public static int constq9 = 18;
    public static int constqa = 72;
    public static int constr = 6;
    public static int constr0 = 3;
    public static int constr1 = 25;
    public static int constr2 = 19;
    public static int constr4 = 1;
    public static int constr5 = 0;
    public static int constr6 = 1;
    public static int constr7 = 1;
    public static int constr8 = 11;
    public static int constr9 = 19;
    /**
     * At 73, constra is the largest value in the class, so any array read with it must have at
     * least 74 entries. idsE is long enough. idsa, with 29 entries, is not, and reading
     * idsa[constra] would throw ArrayIndexOutOfBoundsException.
     */
    public static int constra = 73;
    public static int consts = 7;
    public static int consts0 = 4;
    public static int consts1 = 26;
    public static int consts2 = 20;
    public static int consts4 = 2;
    public static int consts5 = 1;
    public static int consts6 = 2;
    public static int consts7 = 2;
    public static int consts8 = 12;
    public static int consts9 = 20;
    public static int constt = 8;
    public static int constt0 = 5;
    public static int constt1 = 27;
    public static int constt2 = 21;
    public static int constt4 = 3;
    public static int constt6 = 3;
    public static int constt7 = 3;
    public static int constt8 = 13;
    public static int constt9 = 21;
    /**
     * After constra reaches 73, the count restarts: constta, constua and constva hold 0 to 2.
     * Further down, constya and constza hold 0 and 1, so these names share values with many
     * earlier zeros and ones.
     */
    public static int constta = 0;
    public static int constu0 = 6;
    public static int constu1 = 28;
    public static int constu2 = 22;
    public static int constu6 = 4;
    public static int constu7 = 4;
    public static int constu8 = 14;
    public static int constu9 = 22;
    public static int constua = 1;
    public static int constv0 = 7;
    public static int constv1 = 29;
    public static int constv2 = 23;
    public static int constv4 = 1;
    public static int constv5 = 0;
    public static int constv6 = 5;
    public static int constv7 = 5;
    public static int constv8 = 15;
    public static int constv9 = 23;
    public static int constva = 2;
    public static int constw = 0;
    public static int constw0 = 8;
    public static int constw1 = 30;
    public static int constw4 = 2;
    public static int constw5 = 1;
    public static int constw6 = 6;
    public static int constw7 = 6;
    public static int constw8 = 16;
    public static int constw9 = 24;
    public static int constx = 1;
    public static int constx0 = 9;
    public static int constx1 = 31;
    public static int constx2 = 0;
    public static int constx4 = 3;
    public static int constx5 = 2;
    public static int constx6 = 7;
    public static int constx7 = 7;
    public static int constx8 = 17;
    public static int constx9 = 25;
    public static int consty = 2;
    public static int consty0 = 10;
    public static int consty1 = 32;
    public static int consty2 = 1;
    public static int consty4 = 4;
    public static int consty6 = 8;
    public static int consty7 = 8;
    public static int consty8 = 18;
    public static int consty9 = 26;
    public static int constya = 0;
    public static int constz0 = 11;
    public static int constz1 = 33;
    public static int constz4 = 5;
    public static int constz5 = 0;
    public static int constz6 = 9;
    public static int constz7 = 9;
    public static int constz8 = 19;
    public static int constz9 = 27;
    public static int constza = 1;

    /**
     * Each array is a separate, shared object whose elements any code can overwrite, and such a
     * write is seen by every reader of the field. idsa has 29 entries, so only positions 0 to 28
     * are valid. For example, position 12 holds 2130969034 and position 28 holds 2130970158.
     */
    public static int[] idsa = new int[]{2130968659, 2130968666, 2130968667, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968971, 2130968994, 2130968995, 2130969034, 2130969175, 2130969183, 2130969189, 2130969190, 2130969212, 2130969232, 2130969257, 2130969411, 2130969688, 2130969775, 2130969783, 2130969784, 2130969998, 2130970002, 2130970144, 2130970158};
    /**
     * A one-entry array, so 0 is its only valid position. Its single value, 16842931, is also the
     * first entry of idsG2, idsC3 and idsq6.
     */
    public static int[] idsb = new int[]{16842931};
    /**
     * A one-entry array whose value, 16843071, is also idsN0[0].
     */
    public static int[] idsc = new int[]{16843071};
    /**
     * Has length zero, so a loop over it runs no times and reading any position throws
     * ArrayIndexOutOfBoundsException. idsz is also empty but is a different object, so idsd ==
     * idsz is false.
     */
    public static int[] idsd = new int[0];
    /**
     * Five of its six ids also appear in idsa, but at other positions. For example, 2130969175 is
     * idse[3] but idsa[13], and 2130970158 is idse[5] but idsa[28]. A position taken from one
     * array must not be reused for the other.
     */
    public static int[] idse = new int[]{2130968659, 2130968666, 2130968840, 2130969175, 2130970002, 2130970158};
    public static int[] idsf = new int[]{2130969068, 2130969239};
    public static int[] idsg = new int[]{16842994, 2130968743, 2130968746, 2130969399, 2130969400, 2130969683, 2130969934, 2130969943};
    /**
     * idsW7 holds exactly these six ids in the same order, but it is a separate array.
     * Arrays.equals(idsh, idsW7) is true while idsh == idsW7 is false, and a write to one leaves
     * the other unchanged.
     */
    public static int[] idsh = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] idsi = new int[]{16842960, 16843161};
    /**
     * Its first entry, 16843161, equals idsi[1] and idsX7[0]. The same id therefore sits at
     * position 1 in one array and position 0 in the others.
     */
    public static int[] idsj = new int[]{16843161, 16843849, 16843850, 16843851};
    public static int[] idsk = new int[]{16842964, 16843919, 16844096, 2130969034, 2130969069, 2130969388, 2130969389, 2130969390, 2130969988};
    public static int[] idsu = new int[]{2130969979, 2130969980, 2130969984, 2130969985};
    public static int[] idsv = new int[]{2130969379, 2130969380, 2130969381};
    public static int[] idsz = new int[0];
    public static int[] idsA = new int[]{16843033, 2130969966, 2130970141, 2130970142};
    public static int[] idsB = new int[]{16843074, 2130970135, 2130970136, 2130970137};
    public static int[] idsC = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] idsD = new int[]{16842804, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130969011, 2130969013, 2130969014, 2130969015, 2130969017, 2130969019, 2130969020, 2130969021, 2130969038, 2130969103, 2130969141, 2130969150, 2130969290, 2130969392, 2130970048, 2130970104};
    public static int[] idsE = new int[]{16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968619, 2130968622, 2130968623, 2130968624, 2130968625, 2130968650, 2130968708, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968748, 2130968749, 2130968783, 2130968794, 2130968853, 2130968854, 2130968855, 2130968857, 2130968858, 2130968859, 2130968860, 2130968885, 2130968887, 2130968909, 2130968940, 2130968991, 2130968992, 2130968993, 2130969000, 2130969005, 2130969027, 2130969028, 2130969031, 2130969032, 2130969033, 2130969189, 2130969225, 2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969718, 2130969719, 2130969720, 2130969774, 2130969776, 2130969791, 2130969793, 2130969794, 2130969795, 2130969874, 2130969901, 2130969902, 2130969903, 2130969953, 2130969954, 2130970009, 2130970071, 2130970073, 2130970074, 2130970075, 2130970077, 2130970078, 2130970079, 2130970080, 2130970092, 2130970093, 2130970161, 2130970162, 2130970164, 2130970165, 2130970214, 2130970229, 2130970230, 2130970231, 2130970232, 2130970233, 2130970234, 2130970235, 2130970236, 2130970237, 2130970238};
    public static int[] idsF = new int[]{2130968648, 2130968660, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130969191, 2130969192, 2130969289, 2130969593, 2130969598, 2130969697, 2130969699, 2130970212, 2130970213};
    public static int[] idsh0 = new int[]{16843065, 2130969180, 2130969233, 2130969238, 2130969627, 2130969923, 2130969925, 2130970174, 2130970177, 2130970184};
    public static int[] idsi0 = new int[]{2130968621, 2130968668, 2130969034, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969184, 2130969622, 2130969687, 2130969710, 2130969712, 2130969713, 2130969806};
    public static int[] idsj0 = new int[]{16843072, 2130968915, 2130969251, 2130969910, 2130969918};
    /**
     * Has 24 entries, positions 0 to 23. The ids 2130969910 and 2130969918 sit side by side at
     * positions 21 and 22, the same pair that makes up idsq5 at positions 0 and 1.
     */
    public static int[] idsn0 = new int[]{16843039, 16843040, 16843840, 2130968668, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968700, 2130968701, 2130968702, 2130968703, 2130969157, 2130969538, 2130969539, 2130969540, 2130969710, 2130969712, 2130969713, 2130969717, 2130969910, 2130969918, 2130969922};
    public static int[] idsL0 = new int[]{2130968628};
    public static int[] idsM0 = new int[]{2130969790, 2130969921};
    public static int[] idsN0 = new int[]{16843071, 16843072, 2130968759, 2130968760, 2130968761, 2130968763, 2130968764, 2130968765, 2130968931, 2130968932, 2130968934, 2130968935, 2130968937};
    public static int[] idsP0 = new int[]{2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777};
    public static int[] idsR0 = new int[]{16843016, 2130968780, 2130968781, 2130968782};
    public static int[] idsS0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968786, 2130968787, 2130968791, 2130968792, 2130968795, 2130968796, 2130968797, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968810, 2130968811, 2130968812, 2130968814, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130969051, 2130969181, 2130969213, 2130969217, 2130969810, 2130969910, 2130969918, 2130969931, 2130970094, 2130970110};
    public static int[] idsH1 = new int[]{2130968785, 2130968806, 2130968807, 2130968808, 2130969905, 2130969944, 2130969945};
    public static int[] idsP1 = new int[]{2130969234, 2130969236, 2130969237};
    public static int[] idsQ1 = new int[]{2130968829, 2130968832};
    public static int[] idsT1 = new int[]{2130968830, 2130969571, 2130969906};
    public static int[] idsX1 = new int[]{2130968844, 2130968845, 2130968846, 2130968938, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969086, 2130969152, 2130969597, 2130969868, 2130969870, 2130969989, 2130970144, 2130970146, 2130970147, 2130970154, 2130970157, 2130970160};
    public static int[] idsw2 = new int[]{2130969306, 2130969307};
    public static int[] idsz2 = new int[]{16843173, 16843551, 16844359, 2130968629, 2130969285};
    public static int[] idsA2 = new int[]{16843015, 2130968740, 2130968750, 2130968751};
    /**
     * idsB2 and idsE2 share the same first 13 entries. idsE2 then inserts 16843189 and 16843190
     * before 16843551, which is why 16843551 is idsB2[13] but idsE2[15]. Every position after that
     * point differs between them.
     */
    public static int[] idsB2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968689, 2130968690, 2130968691, 2130968779, 2130968920, 2130968921, 2130969010, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969171, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969356, 2130969357, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969372, 2130969386, 2130969677, 2130969678, 2130969726, 2130969761, 2130969767, 2130969785, 2130969786, 2130969787, 2130970187, 2130970189, 2130970191, 2130970220};
    public static int[] idsC2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968689, 2130968690, 2130968691, 2130968779, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968917, 2130968920, 2130968921, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969171, 2130969298, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969356, 2130969357, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969372, 2130969377, 2130969386};
    public static int[] idsD2 = new int[]{2130968923, 2130969766};
    public static int[] idsE2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968689, 2130968690, 2130968691, 2130968779, 2130968916, 2130968920, 2130968921, 2130968989, 2130969010, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969171, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969351, 2130969352, 2130969353, 2130969354, 2130969356, 2130969357, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969372, 2130969386, 2130969677, 2130969678, 2130969726, 2130969761, 2130969767, 2130969787, 2130969977, 2130970189, 2130970191};
    public static int[] idsF2 = new int[]{2130969284, 2130969987};
    public static int[] idsG2 = new int[]{16842931, 2130969302, 2130969303, 2130969304, 2130969355, 2130969370, 2130969371};
    public static int[] idsH2 = new int[]{2130968647, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968972, 2130968973, 2130968974, 2130969624};
    public static int[] idsI2 = new int[]{2130968643, 2130968644, 2130968688, 2130968852, 2130969016, 2130969156, 2130969952, 2130970116};
    /**
     * Its only id, 2130969034, also appears in several other arrays at different positions:
     * idsa[12], idsk[3], idsi0[2], idsK2[1] and idsO2[4].
     */
    public static int[] idsJ2 = new int[]{2130969034};
    public static int[] idsK2 = new int[]{2130968843, 2130969034, 2130969079, 2130969080, 2130969181, 2130969931, 2130969936};
    public static int[] idsL2 = new int[]{2130968692, 2130968693};
    public static int[] idsO2 = new int[]{16842766, 2130968668, 2130968669, 2130968707, 2130969034, 2130969051, 2130969094, 2130969095, 2130969181, 2130969193, 2130969595, 2130969781, 2130969810, 2130969910, 2130969918, 2130969931, 2130970207};
    /**
     * Its one id, 2130968692, is also idsL2[0], so idse3 matches the first entry of idsL2 without
     * its second.
     */
    public static int[] idse3 = new int[]{2130968692};
    public static int[] idsg3 = new int[]{2130969268, 2130969393};
    public static int[] idsj3 = new int[]{2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148};
    public static int[] idsk3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969140, 2130969149, 2130969150, 2130969151, 2130970196};
    public static int[] idsl3 = new int[]{16843017, 16843264, 2130969154};
    public static int[] idsp3 = new int[]{16842755, 16842960, 16842961};
    /**
     * Holds idsp3 minus its middle entry. As a result, 16842961 is idsq3[1] but idsp3[2].
     */
    public static int[] idsq3 = new int[]{16842755, 16842961};
    public static int[] idsr3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] idss3 = new int[]{16843173, 16844052};
    public static int[] idst3 = new int[]{2130968631, 2130968704, 2130968734, 2130968939, 2130968960, 2130969226, 2130969227, 2130969228, 2130969229, 2130969708, 2130969812, 2130969813, 2130969864, 2130970222};
    public static int[] idsu3 = new int[]{2130969538, 2130969539, 2130969540, 2130969710, 2130969712, 2130969713, 2130969715, 2130969717};
    public static int[] idsv3 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968964, 2130969155, 2130969677, 2130969679, 2130970187, 2130970189, 2130970191};
    public static int[] idsw3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968964, 2130969155, 2130969677, 2130969679, 2130970189, 2130970191, 2130970224, 2130970225, 2130970226, 2130970227, 2130970228};
    public static int[] idsx3 = new int[]{2130968964, 2130969010, 2130969155, 2130969282, 2130969679, 2130969726, 2130969728, 2130969729, 2130969730, 2130969731, 2130969946, 2130970189};
    /**
     * The first 16 entries match idsw3 exactly, but the tails are offset by one. idsy3[16] is
     * 2130970223 while idsw3[16] is 2130970224, and 2130970224 appears here at position 17. Both
     * arrays have 21 entries.
     */
    public static int[] idsy3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968964, 2130969155, 2130969677, 2130969679, 2130970189, 2130970191, 2130970223, 2130970224, 2130970225, 2130970226, 2130970227};
    public static int[] idsz3 = new int[]{2130969155, 2130969679, 2130969680, 2130969681, 2130969700, 2130969702, 2130969703, 2130970193, 2130970194, 2130970195, 2130970217, 2130970218, 2130970219};
    public static int[] idsA3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968689, 2130968690, 2130968691, 2130968779, 2130968920, 2130968921, 2130969171, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969356, 2130969357, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969372, 2130969386, 2130969594, 2130969600, 2130969626, 2130969630};
    public static int[] idsB3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968995, 2130969003, 2130969620, 2130969929};
    public static int[] idsC3 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] idsD3 = new int[]{2130969231, 2130969235, 2130970183};
    public static int[] idsE3 = new int[]{16843436, 16843437};
    public static int[] idsF3 = new int[]{2130968661, 2130968662, 2130968663, 2130968664, 2130968668};
    public static int[] idsL3 = new int[]{2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548};
    public static int[] idsM3 = new int[]{16843296, 16843916, 2130969026, 2130969939, 2130969940, 2130969941, 2130969942};
    public static int[] idsU3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968668, 2130968669, 2130968948, 2130969034, 2130969212, 2130969214, 2130969215, 2130969216, 2130969218, 2130969219, 2130969810, 2130969910, 2130969918, 2130969990, 2130969991, 2130970159};
    public static int[] idsp4 = new int[]{16842766, 2130968784, 2130969905, 2130969945};
    public static int[] idsu4 = new int[]{16843277, 2130968668, 2130968977, 2130968978, 2130968979, 2130968980, 2130969693, 2130969792, 2130970239, 2130970240, 2130970241};
    public static int[] idsE4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969249, 2130969261, 2130969262, 2130969269, 2130969270, 2130969275};
    public static int[] idsP4 = new int[]{16843237, 2130968762, 2130968786, 2130968788, 2130968789, 2130968790, 2130968791, 2130969810, 2130969910, 2130969918, 2130969981, 2130969990, 2130969991};
    public static int[] idsa5 = new int[]{16843015, 2130968740, 2130968742, 2130968744, 2130968745, 2130968750, 2130968778, 2130968793, 2130969053, 2130969060, 2130970209};
    public static int[] idsl5 = new int[]{2130969982, 2130969983};
    public static int[] idsm5 = new int[]{2130968996, 2130969001, 2130969002, 2130969004, 2130969291};
    public static int[] idsn5 = new int[]{2130968750, 2130970209};
    /**
     * Its two ids, 2130969910 then 2130969918, appear as an adjacent pair inside several larger
     * arrays, for example at idsj0[3] and idsj0[4].
     */
    public static int[] idsq5 = new int[]{2130969910, 2130969918};
    public static int[] idst5 = new int[]{2130970120, 2130970121, 2130970122, 2130970123, 2130970178, 2130970179, 2130970180};
    public static int[] idsu5 = new int[]{16843958, 16844159, 2130969392};
    /**
     * Differs from idsu5 only at position 0, 16842804 against 16843958. Positions 1 and 2 hold the
     * same ids in both arrays.
     */
    public static int[] idsy5 = new int[]{16842804, 16844159, 2130969392};
    public static int[] idsC5 = new int[]{2130968668, 2130968831, 2130969283};
    public static int[] idsD5 = new int[]{2130969412, 2130969414, 2130969687, 2130969999, 2130970145};
    public static int[] idsJ5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] idsK5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968630, 2130968924, 2130969218, 2130969219, 2130969698, 2130969924, 2130970167};
    public static int[] idsL5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969780, 2130969992};
    public static int[] idsM5 = new int[]{2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636};
    public static int[] idsN5 = new int[]{2130968634, 2130968637, 2130969010, 2130969676, 2130969678, 2130969726, 2130969785, 2130969786, 2130969787, 2130970189};
    public static int[] idsO5 = new int[]{2130969701, 2130969704};
    public static int[] idsP5 = new int[]{2130968640, 2130968961, 2130969298, 2130969637, 2130969677, 2130969932};
    public static int[] idsQ5 = new int[]{2130968981, 2130969299};
    public static int[] idsR5 = new int[]{2130970045, 2130970046, 2130970047};
    public static int[] idsS5 = new int[]{16843093, 16843097, 16843173, 2130969537, 2130969910};
    public static int[] idsY5 = new int[]{2130968617, 2130968668, 2130969034, 2130969247, 2130969248, 2130969253, 2130969254, 2130969258, 2130969259, 2130969260, 2130969272, 2130969273, 2130969274, 2130969275, 2130969288, 2130969621};
    public static int[] idsp6 = new int[]{2130969174, 2130969256, 2130969623, 2130969710, 2130969715, 2130969717, 2130969910, 2130969918};
    public static int[] idsq6 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968711, 2130969001, 2130969002, 2130969024, 2130969034, 2130969174, 2130969248, 2130969250, 2130969252, 2130969253, 2130969254, 2130969255, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969271, 2130969273, 2130969275, 2130969276, 2130969621, 2130969910, 2130969918, 2130969993, 2130969994, 2130969995, 2130969996, 2130970169};
    public static int[] idsY6 = new int[]{2130968827, 2130970043};
    public static int[] idsZ6 = new int[]{2130968649, 2130969006, 2130969007, 2130969008, 2130969391, 2130969590, 2130969599, 2130969682, 2130969691, 2130969706, 2130969811, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130970170, 2130970171, 2130970172};
    public static int[] idsa7 = new int[]{16843126, 16843465, 2130969707};
    public static int[] idsb7 = new int[]{2130969978};
    public static int[] idsc7 = new int[]{16842972, 16843551, 2130969343, 2130969677, 2130970220};
    public static int[] idsd7 = new int[]{2130969571};
    public static int[] idsf7 = new int[]{2130969628, 2130970211};
    public static int[] idsg7 = new int[]{2130969709, 2130969716};
    public static int[] idsh7 = new int[]{16842948, 16842987, 16842993, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969300, 2130969808, 2130969951, 2130969967};
    public static int[] idsj7 = new int[]{2130969240};
    public static int[] idsl7 = new int[]{2130968699};
    public static int[] idsn7 = new int[]{16842804, 16843087, 16843088, 2130968668, 2130968982, 2130968985, 2130969034, 2130969153, 2130969182, 2130969687, 2130969879, 2130969882, 2130969891, 2130969896, 2130969898, 2130969990, 2130969991, 2130970143};
    public static int[] idso7 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635, 2130968636, 2130968651, 2130968658, 2130968668, 2130968833, 2130968914, 2130968984, 2130969158, 2130969174, 2130969182, 2130969220, 2130969297, 2130969788, 2130969789, 2130969871, 2130969872, 2130969873, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969997, 2130970006, 2130970208, 2130970221};
    public static int[] idsp7 = new int[]{2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953};
    public static int[] idsA7 = new int[]{2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130969910, 2130969918, 2130969990, 2130969991};
    public static int[] idsB7 = new int[]{16843039, 16843040, 16843840, 2130968668, 2130968694, 2130968942, 2130969910, 2130969918};
    public static int[] idsH7 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969172, 2130969173, 2130969286, 2130969287, 2130969629, 2130970117, 2130970118, 2130970119, 2130970124, 2130970125, 2130970126, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970138, 2130970139, 2130970140, 2130970174, 2130970175, 2130970176, 2130970181, 2130970182, 2130970183};
    public static int[] idsI7 = new int[]{2130969948, 2130969949, 2130969950};
    public static int[] idsJ7 = new int[]{16843039, 2130968615, 2130968638, 2130968665, 2130968668, 2130968669, 2130969034, 2130969591, 2130969910, 2130969918};
    public static int[] idsU7 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969775};
    public static int[] idsV7 = new int[]{16842960, 2130968922};
    /**
     * The same six ids in the same order as idsh, held in a distinct array object.
     */
    public static int[] idsW7 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * A one-entry array holding 16843161, also found at idsi[1] and idsj[0].
     */
    public static int[] idsX7 = new int[]{16843161};
    public static int[] idsY7 = new int[]{2130968986};
    public static int[] idsZ7 = new int[]{16843044, 16843045, 16843074, 2130969933, 2130969959, 2130970007, 2130970008, 2130970010, 2130970127, 2130970128, 2130970129, 2130970173, 2130970185, 2130970186};
    /**
     * Its one id, 2130970209, is also idsn5[1] and the last entry of idsa5, at position 10.
     */
    public static int[] idsa8 = new int[]{2130970209};
    public static int[] idsb8 = new int[]{16842754, 16842994, 16843087};
    public static int[] idsf8 = new int[]{2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970034, 2130970035, 2130970037, 2130970038, 2130970039};
    public static int[] idsH8 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969141, 2130969150, 2130970048, 2130970104};
    public static int[] idsV8 = new int[]{2130970099};
    public static int[] idsX8 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968962, 2130968963, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969061, 2130969062, 2130969070, 2130969176, 2130969177, 2130969178, 2130969179, 2130969185, 2130969186, 2130969187, 2130969188, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969763, 2130969764, 2130969765, 2130969777, 2130969778, 2130969779, 2130969910, 2130969918, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130970003, 2130970004, 2130970005};
    public static int[] idssa = new int[]{16842804, 2130969049, 2130969050};
    public static int[] idswa = new int[]{16842927, 16843072, 2130968741, 2130968841, 2130968842, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130969411, 2130969413, 2130969592, 2130969621, 2130969685, 2130969686, 2130969775, 2130969998, 2130970000, 2130970001, 2130970144, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970155, 2130970156};
    public static int[] idsxa = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968668, 2130969930};
    public static int[] idsHa = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970187};
    public static int[] idsIa = new int[]{16842960, 2130968657, 2130968918, 2130968919, 2130969029, 2130969299, 2130969674, 2130969726, 2130969968, 2130970188, 2130970190};
    public static int[] idsJa = new int[]{2130968922, 2130969802, 2130969803, 2130969804, 2130969805};
    public static int[] idsKa = new int[]{16842752, 16842970, 2130969711, 2130969714, 2130970115};
    public static int[] idsLa = new int[]{16842964, 2130968668, 2130968669};
    /**
     * Its one id, 16842948, is the first entry of idsB2, idsC2, idsE2, idsA3 and idsh7, and the
     * second entry of idsB3.
     */
    public static int[] idsMa = new int[]{16842948};
    /**
     * Three entries, positions 0 to 2. The middle id, 16842994, is also idsg[0] and idsb8[1].
     */
    public static int[] idsNa = new int[]{16842960, 16842994, 16842995};
}
