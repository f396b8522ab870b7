package ch.zenrotix.data;

/**
 * One penalty of a parsed game (element type of SihfGameDetails' penalty list).
 */
public class SihfPenalty {
}
