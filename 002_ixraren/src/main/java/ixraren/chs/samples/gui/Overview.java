package ixraren.chs.samples.gui;

public class Overview
{
}
