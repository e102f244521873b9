package com.alteria.amusewords.module.study.bean;

/**
 * Common type of the words a study fragment shows; BaseWord and its subclasses implement it.
 */
public interface ExerciseWord {
}
