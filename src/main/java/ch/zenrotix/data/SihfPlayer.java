package ch.zenrotix.data;

/**
 * One player of a parsed game's lineup (element type of SihfGameDetails' player lists).
 */
public class SihfPlayer {
}
