-- The database that StockTradeThread's experiment writers fill (one row for each INSERT value list).
CREATE DATABASE IF NOT EXISTS experiment;
USE experiment;

CREATE TABLE IF NOT EXISTS `2experiment_prices_r1` (
	num INT NOT NULL,
	day INT NOT NULL,
	stock INT NOT NULL,
	price VARCHAR(32) NOT NULL
);

CREATE TABLE IF NOT EXISTS `2experiment__strategy_predict_r1` (
	num INT NOT NULL,
	day INT NOT NULL,
	stock INT NOT NULL,
	strategy VARCHAR(32) NOT NULL,
	price DOUBLE NOT NULL,
	predict DOUBLE NOT NULL
);

CREATE TABLE IF NOT EXISTS `2experiment_portfel_r1` (
	num INT NOT NULL,
	day INT NOT NULL,
	strategy VARCHAR(32) NOT NULL,
	stock INT NOT NULL,
	stockCount INT NOT NULL
);

CREATE TABLE IF NOT EXISTS `2experiment_profit_r1` (
	num INT NOT NULL,
	day INT NOT NULL,
	strategy VARCHAR(32) NOT NULL,
	strategy2 VARCHAR(32) NOT NULL,
	value VARCHAR(32) NOT NULL
);
