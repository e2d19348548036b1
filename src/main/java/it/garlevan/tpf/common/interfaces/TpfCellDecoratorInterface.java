package it.garlevan.tpf.common.interfaces;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;

/**
 * Renders one cell of a SmartTable: returns the whole td element.
 */
public interface TpfCellDecoratorInterface {

	String decorate(LTable lt, int iRiga, int iColonna, String width) throws TechException;
}
