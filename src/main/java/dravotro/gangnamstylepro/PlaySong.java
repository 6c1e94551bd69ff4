/*
 * Empty class with no fields or methods.
 */
package dravotro.gangnamstylepro;

public class PlaySong {
}
