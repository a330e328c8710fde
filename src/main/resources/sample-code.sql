create table sample_code (
	code varchar(10) primary key,
	code_nm varchar(50) not null
);
insert into sample_code (code, code_nm) values ('01', 'Seoul');
insert into sample_code (code, code_nm) values ('02', 'Busan');
insert into sample_code (code, code_nm) values ('03', 'Incheon');
