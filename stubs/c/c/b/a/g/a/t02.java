package c.c.b.a.g.a;

/**
 * Stand-in, under the name StringHelper uses, for a value type of a library that no registry
 * serves; StringHelper only checks it for null and stores it.
 */
public class t02 {
}
